// Stand-in for a Klaviyo event payload (Checkout Created): keeps the checkout's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import graph.GraphNode;

public final class CheckoutEventPayload {
    public final String email;
    public final String totalPrice;
    public final String currency;
    public final String webUrl;

    public CheckoutEventPayload(GraphNode.Basket checkout) {
        email = checkout.getEmail();
        totalPrice = checkout.getTotalPrice() == null ? null : checkout.getTotalPrice().getAmount();
        currency = checkout.getTotalPrice() == null ? checkout.getCurrencyCode() : checkout.getTotalPrice().getCurrencyCode();
        webUrl = checkout.getWebUrl();
    }
}
