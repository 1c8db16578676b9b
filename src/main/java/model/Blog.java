package model;

import io.realm.RealmObject;

/** The blog an article belongs to. */
public class Blog extends RealmObject {
    /**
     * These fields are private with setters only, and Realm still stores them.
     */
    private String id;
    private String title;

    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
}
