package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** App versions that must update, with the help link and the store link. */
public class ForceUpdateModel extends RealmObject {
    /**
     * Each Tag's name holds one app version that must update.
     */
    private RealmList<Tag> versions;
    private String helpUrl;
    private String storeUrl;

    /**
     * g1 replaces the whole version list.
     */
    public void g1(RealmList<Tag> versions) { this.versions = versions; }
    public void yb(String helpUrl) { this.helpUrl = helpUrl; }
    public void F(String storeUrl) { this.storeUrl = storeUrl; }
}
