/*
 * Holds one showcase item as a Realm record keyed by id. The start-up mapping writes the public
 * fields directly, while the private media and playback settings are reached only through getters.
 * Several getters return a field under a different name, such as getTargetId for targetIds and
 * getUrl for linkUrl, so search by the field name when tracing where a value comes from.
 */
package models;

import com.belrito.base.model.Media;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One item of a showcase section: a product, category, link, image or video. The start-up mapping
 * fills the public fields; screens read them through the getters.
 */
public class ShowcaseItem extends RealmObject {
    /**
     * The primary key, so copying an item with an existing id into Realm updates that row rather
     * than adding a second one.
     */
    @PrimaryKey
    public String id;
    public String type;
    public String title;
    public String subtitle;
    public Media image;
    // the product or category the item opens
    public String targetIds;
    public String linkUrl;
    public boolean featured;
    public String backgroundColor;
    public String textColor;
    public String discountCode;
    public String discountTarget;
    public boolean showTitle;
    public String quantity;
    public String buttonText;
    public String buttonColor;
    public String buttonTextColor;
    public String startDate;
    public String endDate;
    private Media countdownImage;
    private String aspectRatio;
    private String scaleType;
    /**
     * These Boolean fields are boxed and have no initializer, so their getters return null when
     * the mapping leaves them unset. Callers that unbox them need a null check.
     */
    private Boolean autoPlay;
    private Boolean loop;
    /**
     * Unlike the other boxed flags, muted starts at false, so getMuted returns false rather than
     * null when it is never set.
     */
    private Boolean muted = false;
    private Boolean showController;
    private Boolean showRestartButton;
    private Boolean openExternally;
    private boolean story;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public Media getImage() { return image; }
    /**
     * Reads targetIds, the id the item opens.
     */
    public String getTargetId() { return targetIds; }
    /**
     * Reads linkUrl.
     */
    public String getUrl() { return linkUrl; }
    public String getDiscountCode() { return discountCode; }
    public Media getCountdownImage() { return countdownImage; }
    public String getAspectRatio() { return aspectRatio; }
    public String getScaleType() { return scaleType; }
    public Boolean getAutoPlay() { return autoPlay; }
    public Boolean getLoop() { return loop; }
    public Boolean getMuted() { return muted; }
    public Boolean getShowController() { return showController; }
    public Boolean getShowRestartButton() { return showRestartButton; }
    public Boolean getOpenExternally() { return openExternally; }
    public boolean isStory() { return story; }
}
