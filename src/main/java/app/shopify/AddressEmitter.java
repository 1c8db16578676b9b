/*
 * Handles the customerDefaultAddressUpdate answer. A user error's text is returned. Otherwise the
 * payload's customer goes to the handler with success true, even when that customer is null, and
 * null is returned.
 */
package app.shopify;

import graph.GraphNode;

/** Answer of customerDefaultAddressUpdate: the customer with the new default address goes to the handler. */
public final class AddressEmitter extends GraphEmitter<GraphNode.CheckoutPayload> {
    public final ResultCallback handler;

    public AddressEmitter(GraphNode.CheckoutMutation request, ResultCallback handler) {
        super(request, "customerDefaultAddressUpdate");
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        handler.onComplete(true, payload.getCustomer());
        return null;
    }

    @Override
    void onFailure(String message) {
        // Failures reach the handler as false with the message.
        handler.onComplete(false, message);
    }
}
