/*
 * Holds one showcase section as a Realm record keyed by id, with its items in a RealmList of
 * ShowcaseItem. The mapping fills the public fields, and screens read them through getters. Many
 * getters rename a field, so the name a screen uses often differs from the stored one. A few
 * private fields carry fixed initial values that act as the section's defaults.
 */
package models;

import com.belrito.base.model.Media;

import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A section of a home showcase tab (banner, slider, product carousel, countdown, ...) with its
 * items. The start-up mapping fills the public fields; screens read them through the getters.
 */
public class ShowcaseModel extends RealmObject {
    /**
     * The primary key, so storing a section with an existing id replaces that row.
     */
    @PrimaryKey
    public String id;
    public String tabId;
    public String type;
    public String title;
    public String subtitle;
    public String description;
    /**
     * The position is kept as text, not as a number.
     */
    public String order;
    public Date startDate;
    public Date endDate;
    public String imageUrl;
    public Media image;
    public String backgroundImage;
    public String linkUrl;
    public String backgroundColor;
    public String textColor;
    public String titleColor;
    public String alignment;
    public String titleAlignment;
    public String subtitleAlignment;
    public boolean fullWidth;
    public String layout;
    public String style;
    public String size;
    public String ratio;
    public String position;
    public String buttonText;
    public boolean autoScroll;
    public String sourceIds;
    public boolean showTitle;
    public boolean showPrice;
    /**
     * Boxed, so this is null when the count is absent.
     */
    public Integer itemCount;
    public String countdownColor;
    public String countdownEndDate;
    public Boolean showCountdown;
    /**
     * Null until the mapping or setItems assigns a list.
     */
    public RealmList<ShowcaseItem> items;
    private Boolean hideWhenFinished;
    /**
     * Defaults to false, so getQuickAddToCart returns false rather than null when unset.
     */
    public Boolean quickAddToCart = false;
    // not sent by the showcase service: sections have no padding or spacing
    private Boolean hasPadding = false;
    private Boolean hasSpacing = false;
    /**
     * These two start as true, so items are clickable and show their titles unless something
     * changes them.
     */
    private boolean itemClickable = true;
    private boolean itemTitleVisible = true;
    private String sortKey;
    private boolean hideHiddenProducts;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public RealmList<ShowcaseItem> getItems() { return items; }
    public void setItems(RealmList<ShowcaseItem> items) { this.items = items; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    /**
     * Several getters expose fields under other names. getViewAllLink reads linkUrl,
     * getSeparatorImage reads image, getSeparatorType reads style, getSearchBarType reads layout,
     * getImageShape reads ratio, and getTextPosition reads position.
     */
    public String getViewAllLink() { return linkUrl; }
    public Media getSeparatorImage() { return image; }
    public String getSeparatorType() { return style; }
    public String getSearchBarType() { return layout; }
    public String getItemSize() { return size; }
    public String getImageShape() { return ratio; }
    public String getTextPosition() { return position; }
    public String getTitleAlignment() { return titleAlignment; }
    /**
     * Reads fullWidth.
     */
    public boolean isBorderless() { return fullWidth; }
    public boolean isTitleVisible() { return showTitle; }
    public boolean isPriceVisible() { return showPrice; }
    public String getCountdownColor() { return countdownColor; }
    public String getCountdownEndDate() { return countdownEndDate; }
    /**
     * Boxed with no initializer, so this returns null when unset.
     */
    public Boolean getHideWhenFinished() { return hideWhenFinished; }
    public Boolean getHasPadding() { return hasPadding; }
    public Boolean getHasSpacing() { return hasSpacing; }
    public Boolean getQuickAddToCart() { return quickAddToCart; }
    public boolean isItemClickable() { return itemClickable; }
    public boolean isItemTitleVisible() { return itemTitleVisible; }
    /** The collection that a sorted-category section opens: the one its products come from. */
    public String getCategoryId() { return sourceIds; }
    public String getSortKey() { return sortKey; }
    public boolean isHideHiddenProducts() { return hideHiddenProducts; }
}
