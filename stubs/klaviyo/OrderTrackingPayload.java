// Stand-in for a Klaviyo event payload (Order Track Page Opened): keeps the order's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import graph.GraphNode;

public final class OrderTrackingPayload {
    public final String orderName;
    public final String statusUrl;
    public final String totalPrice;
    public final String orderNumber;

    public OrderTrackingPayload(GraphNode.Order order, String orderNumber) {
        orderName = order.getName();
        statusUrl = order.getStatusUrl();
        totalPrice = order.getTotal() == null ? null : order.getTotal().getAmount();
        this.orderNumber = orderNumber;
    }
}
