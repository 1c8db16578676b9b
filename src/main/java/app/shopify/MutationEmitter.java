package app.shopify;

import graph.GraphNode;

/** Answer of any checkout mutation that returns the checkout. */
public final class MutationEmitter extends CheckoutPayloadEmitter {
    /**
     * Every checkout mutation answer is reported under the one name checkoutMutation.
     */
    public MutationEmitter(GraphNode.CheckoutMutation request, ResultCallback handler, int kind) {
        super(request, "checkoutMutation", handler);
    }
}
