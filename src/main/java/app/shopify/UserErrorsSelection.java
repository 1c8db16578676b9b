package app.shopify;

import graph.GraphNode;

/**
 * The checkout selected next to a mutation's user errors: the fields of CheckoutQuery (totals,
 * payment due, applied gift cards, line items...).
 */
public final class UserErrorsSelection implements GraphNode.CheckoutPayloadQueryDefinition {
    @Override
    public void writeFields(GraphNode.CheckoutFieldWriter q) {
        // Unlike StorefrontCheckout, no id is selected here, only CheckoutQuery's fields.
        new CheckoutQuery().define(q);
    }
}
