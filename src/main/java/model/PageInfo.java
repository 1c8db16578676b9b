/*
 * Stores one shop content page in Realm, keyed by id, with its title, HTML body and address read
 * and written through plain accessors.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A content page of the shop: its title, HTML body and address. */
public class PageInfo extends RealmObject {
    /**
     * At most one page per id is stored.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String content;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
