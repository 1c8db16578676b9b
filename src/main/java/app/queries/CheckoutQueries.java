package app.queries;

import graph.GraphNode;

/** Checkout selections used by several requests. */
public final class CheckoutQueries {
    /** The checkout's id, web page, readiness and totals. */
    public static final GraphNode.CheckoutPayloadQueryDefinition CHECKOUT_FIELDS = new GraphNode.CheckoutPayloadQueryDefinition() {
        @Override
        public void define(GraphNode.CheckoutFieldWriter q) {
            // A money field's selection must be appended directly after its startField call. Moved
            // elsewhere, it would attach to another field.
            q.startField("webUrl");
            q.startField("ready");
            q.startField("totalPrice");
            q.builder.append("{amount,currencyCode}");
            q.startField("subtotalPrice");
            q.builder.append("{amount,currencyCode}");
        }
    };
}
