package app.shopify;

import graph.GraphNode;

/** Answer of the checkout email update. */
public final class EmailV1Emitter extends CheckoutPayloadEmitter {
    public EmailV1Emitter(GraphNode.CheckoutMutation request, ResultCallback handler) {
        // All handling, including storing the checkout, comes from CheckoutPayloadEmitter.
        super(request, "checkoutEmailUpdateV2", handler);
    }
}
