package models;

import io.realm.RealmObject;

/** A single text (tag, version, ...) kept in a RealmList. */
public class Tag extends RealmObject {
    public String name;

    public void setName(String name) { this.name = name; }
    /**
     * Does the same as setName.
     */
    public void xa(String name) { this.name = name; }
}
