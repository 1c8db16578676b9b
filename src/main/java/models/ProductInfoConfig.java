package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** The shop pages the product page shows as information tabs: by page id, or by a product metafield naming the page. */
public class ProductInfoConfig extends RealmObject {
    private RealmList<NavigationItem> navigationItems;

    public RealmList<NavigationItem> getNavigationItems() { return navigationItems; }

    /** One tab: type PAGEID (a fixed page) or PAGEREF_METAFIELD (the page a metafield names). */
    public static class NavigationItem extends RealmObject {
        /**
         * PAGEID tabs use the page's id; PAGEREF_METAFIELD tabs use its namespace and key.
         */
        private String type;
        private PageRef page;

        public String getType() { return type; }
        public PageRef getPage() { return page; }
    }

    /** The page of a tab: its numeric id, or the metafield (namespace and key) holding it. */
    public static class PageRef extends RealmObject {
        /**
         * Boxed and may be null; unboxing a missing id throws.
         */
        private Long pageId;
        private String namespace;
        private String key;

        public Long getPageId() { return pageId; }
        public String getNamespace() { return namespace; }
        public String getKey() { return key; }
    }
}
