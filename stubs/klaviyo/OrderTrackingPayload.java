// Stand-in for a Klaviyo event payload (Order Track Page Opened): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class OrderTrackingPayload {
    public final Object order;
    public final String orderNumber;

    public OrderTrackingPayload(Object order, String orderNumber) {
        this.order = order;
        this.orderNumber = orderNumber;
    }
}
