package app.shopify;

import graph.GraphNode;

/** Answer of a checkout attributes update (kind 0) or customer association (kind 1). */
public final class CustomerEmitter extends CheckoutPayloadEmitter {
    public CustomerEmitter(GraphNode.CheckoutMutation request, ResultCallback handler, int kind) {
        // kind 0 is the attributes update; any other value is customer association.
        super(request, kind == 0 ? "checkoutAttributesUpdateV2" : "checkoutCustomerAssociateV2", handler);
    }
}
