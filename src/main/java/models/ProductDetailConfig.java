package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** How the product page shows its information tabs: the settings and the configured tabs. */
public class ProductDetailConfig extends RealmObject {
    private Settings settings;
    private RealmList<Tab> tabs;

    public Settings getSettings() { return settings; }
    public RealmList<Tab> getTabs() { return tabs; }

    /**
     * A nested Realm class, so the settings are stored with their config.
     */
    public static class Settings extends RealmObject {
        private boolean descriptionOutsideTabs;
        private boolean tabTitleUppercase;
        private boolean tagTabsEnabled;

        /** The description shows above the tabs instead of as the first tab. */
        public boolean isDescriptionOutsideTabs() { return descriptionOutsideTabs; }
        /**
         * When true, tab titles are shown in capitals.
         */
        public boolean isTabTitleUppercase() { return tabTitleUppercase; }
        /** Product tags "__tab<index>:<pageId>" add pages as tabs. */
        public boolean isTagTabsEnabled() { return tagTabsEnabled; }
    }

    /** A configured tab: fixed texts, or (type METAFIELD) a product metafield's value. */
    public static class Tab extends RealmObject {
        private String type;
        private String title;
        private String link;
        private String description;
        /**
         * Read only for METAFIELD tabs; other tabs use the fixed title, link and description.
         */
        private Metafield metafield;

        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getLink() { return link; }
        public String getDescription() { return description; }
        public Metafield getMetafield() { return metafield; }
    }
}
