package models;

import io.realm.RealmObject;

/** A quick-action link of the shop (a social account, messenger, phone, ...): its position, label and url. */
public class ShareLink extends RealmObject {
    /**
     * The link's position; boxed, so it may be null.
     */
    private Integer id;
    private String name;
    private String url;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
