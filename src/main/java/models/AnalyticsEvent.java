package models;

/** One analytics event: what happened (action), where (category), its label and value. */
public class AnalyticsEvent {
    public String action;
    public String category;
    public String label;
    public Float value;
    public String platform;
    public String source;

    public enum EventType {
        /**
         * The enum names, via toString, are the values sent, so renaming a constant changes the
         * recorded event.
         */
        DOWNLOAD, APP_OPEN, LOGIN, SIGNUP, SHARE, SEARCH_EVENT, ADD_BASKET, REMOVE_BASKET,
        FAVOURITE, CHECKOUT_TYPE, ORDER_CREATED, ORDER_REORDER, ORDER_SHIPMENT_TRACKED,
        PRODUCT_VIEW, CATEGORY_VIEW, RECENT_PRODUCT_VIEW, FAVORI_PRODUCT_VIEW, OFFLINE_OPENED,
        CHAT_REQUEST_FROM_PRODUCT, CHAT_REQUEST_FROM_MENU, PUSH_NOTIFICATION_OPENED, PUSH_PERMISSION,
        ABANDON_CART_OPENED, ADDRESS_CREATED, ADDRESS_EDITED, ADDRESS_DELETED, MENU_ITEM_VIEW,
        PAGE_VIEW, SHOWCASE_ITEM_VIEW
    }

    public enum EventCategory {
        APPLICATION, BASKET, CATEGORY, CHAT, CHECKOUT, CHECKOUT_TYPE, FAVORITE, MENU, NOTIFICATION,
        ORDER, PAGE, PRODUCT, QUICK_ACTION, RECENT, SHOWCASE
    }

    public enum Source { BASKET }

    public void setLabel(String label) {
        this.label = label;
    }

    /** A screen view's title goes in the label. */
    public void setTitle(String title) {
        // Writes the same field as setLabel, so whichever runs last wins.
        this.label = title;
    }

    /** Fills this event as a product view of the given product. */
    public void productView(String productId) {
        // Sends the names as text, e.g. "PRODUCT_VIEW" and "PRODUCT".
        action = EventType.PRODUCT_VIEW.toString();
        category = EventCategory.PRODUCT.toString();
        label = productId;
        // Clears any value left from an earlier use of this object.
        value = null;
    }
}
