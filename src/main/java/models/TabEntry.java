package models;

import io.realm.RealmObject;

/** A group chip of a showcase tab. */
public class TabEntry extends RealmObject {
    public String name;

    /**
     * a returns the name the chip shows.
     */
    public String a() { return name; }
}
