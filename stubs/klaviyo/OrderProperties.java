// Stand-in for a Klaviyo event payload (Reorder Clicked): keeps the order's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import graph.GraphNode;

public final class OrderProperties {
    public final String orderName;
    public final String totalPrice;
    public final String currency;

    public OrderProperties(GraphNode.Order order) {
        orderName = order.getName();
        totalPrice = order.getTotal() == null ? null : order.getTotal().getAmount();
        currency = order.getTotal() == null ? null : order.getTotal().getCurrencyCode();
    }
}
