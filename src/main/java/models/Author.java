package models;

import io.realm.RealmObject;

/** The author of a blog article. */
public class Author extends RealmObject {
    /**
     * With no primary key, the same author can be stored as several separate records.
     */
    public String id;
    public String name;
}
