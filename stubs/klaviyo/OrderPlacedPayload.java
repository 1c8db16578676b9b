// Stand-in for a Klaviyo event payload (Order Placed): keeps the paid checkout's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import graph.GraphNode;

public final class OrderPlacedPayload {
    public final String email;
    public final String totalPrice;
    public final String currency;
    public final String orderName;

    public OrderPlacedPayload(GraphNode.Basket basket) {
        email = basket.getEmail();
        totalPrice = basket.getTotalPrice() == null ? null : basket.getTotalPrice().getAmount();
        currency = basket.getTotalPrice() == null ? basket.getCurrencyCode() : basket.getTotalPrice().getCurrencyCode();
        orderName = basket.getOrder() == null ? null : basket.getOrder().getName();
    }
}
