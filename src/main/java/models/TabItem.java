package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.w0_2;

/** A tab of the home showcase: its sections, group chips and banner. Filled by the start-up mapping. */
public class TabItem extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public boolean defaultTab;
    public boolean visible;
    public w0_2<TabEntry> groups;
    public w0_2<ShowcaseModel> items;
    public String bannerLink;
    public String bannerImage;

    public String getName() { return title; }
    public void setName(String name) { this.title = name; }
    public w0_2<ShowcaseModel> getShowcases() { return items; }
    public w0_2<TabEntry> y5() { return groups; }
}
