// Stand-in for a Klaviyo event payload (Order Placed): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class OrderPlacedPayload {
    public final Object basket;

    public OrderPlacedPayload(Object basket) {
        this.basket = basket;
    }
}
