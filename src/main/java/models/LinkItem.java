package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** The instalment (pay later) box of the product page: its text, image and the page it links to. */
public class LinkItem extends RealmObject {
    private boolean active;
    private String title;
    private String imageUrl;
    private String url;
    private RealmList<Attribute> attributes;

    /**
     * K0, d, q1 and p set active, title, image and url, which the getters below read back.
     */
    public void K0(boolean active) { this.active = active; }
    public void d(String title) { this.title = title; }
    public void q1(String imageUrl) { this.imageUrl = imageUrl; }
    public void p(String url) { this.url = url; }
    public String getUrl() { return url; }
    public boolean isActive() { return active; }
    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public void X(RealmList<Attribute> attributes) { this.attributes = attributes; }
}
