package com.belrito.base.model.klaviyo;

/** One item of an e-commerce analytics event. */
public class FirebaseItem {
    public String itemId;
    public String itemName;
    public String itemCategory;
    public int quantity;
    /**
     * Boxed, so a missing price stays null rather than 0.
     */
    public Double itemPrice;
}
