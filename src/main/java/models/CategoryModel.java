/*
 * Stores a shop collection in Realm, with one row per id. getTitle and title return the same
 * field, and getCategoryID returns the same id as getId, so callers may use either name.
 */
package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A collection (category) of the shop. */
public class CategoryModel extends RealmObject {
    @PrimaryKey
    private String id;
    private String title;
    private String handle;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public String title() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getHandle() { return handle; }
    public void setHandle(String handle) { this.handle = handle; }
    public String getCategoryID() { return id; }
}
