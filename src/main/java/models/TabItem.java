package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;

/** A tab of the home showcase: its sections, group chips and banner. Filled by the start-up mapping. */
public class TabItem extends RealmObject {
    /**
     * Primary key: saving a tab again with the same id replaces it.
     */
    @PrimaryKey
    public String id;
    public String title;
    public boolean defaultTab;
    public boolean visible;
    public RealmList<TabEntry> groups;
    public RealmList<ShowcaseModel> items;
    public String bannerLink;
    public String bannerImage;

    /**
     * getName and setName read and write title.
     */
    public String getName() { return title; }
    public void setName(String name) { this.title = name; }
    public RealmList<ShowcaseModel> getShowcases() { return items; }
    /**
     * y5 returns the group chips.
     */
    public RealmList<TabEntry> y5() { return groups; }
}
