package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** The names of the app's tab collections. */
public class TabCollection extends RealmObject {
    private RealmList<Tag> names;

    /**
     * g1 replaces every name; each Tag holds one collection name.
     */
    public void g1(RealmList<Tag> names) { this.names = names; }
}
