/*
 * Stores one payment method in Realm with its display text, logo, type, platform, position and
 * amount limits. The code here sets every field but reads back only title, description, active and
 * order.
 */
package models;

import io.realm.RealmObject;

/** A payment method the shop shows, with its logo. */
public class PaymentOption extends RealmObject {
    private String title;
    private String imageUrl;
    private String description;
    private String type;
    private String platform;
    private boolean active;
    /**
     * order is a boxed Integer and may be null, so a sort on it must handle null before unboxing.
     */
    private Integer order;
    private boolean preferred;
    /**
     * minAmount and maxAmount are boxed Doubles and may each be null, so check them before
     * comparing a basket total against them.
     */
    private Double minAmount;
    private Double maxAmount;

    public void F1(String title) { this.title = title; }
    public void q1(String imageUrl) { this.imageUrl = imageUrl; }
    public void Dc(String description) { this.description = description; }
    public void e(String type) { this.type = type; }
    public void ha(String platform) { this.platform = platform; }
    public void K5(boolean active) { this.active = active; }
    public void l6(Integer order) { this.order = order; }
    public void B(boolean preferred) { this.preferred = preferred; }
    public void w1(Double minAmount) { this.minAmount = minAmount; }
    public void ne(Double maxAmount) { this.maxAmount = maxAmount; }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public boolean isActive() { return active; }
    public Integer getOrder() { return order; }
}
