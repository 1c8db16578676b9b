package models;

import io.realm.RealmObject;

/** A category a menu entry points to, with the name shown for it. */
public class CategoryRelation extends RealmObject {
    /**
     * The one stored value. getName returns it as the category's id.
     */
    private String name;

    public void setName(String name) { this.name = name; }
    /** The category's id. */
    public String getName() { return name; }
}
