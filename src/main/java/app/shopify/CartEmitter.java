/*
 * Handles the cartCreate answer. A user error's text is returned, and "" when the payload has no
 * cart. Otherwise the raw cart object goes to the watcher as success.
 */
package app.shopify;

import graph.GraphNode;

/** Answer of cartCreate: the new cart (id and checkout page) goes to the watcher. */
public final class CartEmitter extends GraphEmitter<GraphNode.CheckoutPayload> {
    public final ResultListener watcher;

    public CartEmitter(GraphNode.CheckoutMutation request, ResultListener watcher) {
        super(request, "cartCreate");
        this.watcher = watcher;
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        // The cart is read by key, not through a typed getter, and is passed on unchanged.
        Object cart = payload.get("cart");
        if (cart == null) {
            return "";
        }
        watcher.onResult(true, cart);
        return null;
    }

    @Override
    void onFailure(String message) {
        watcher.onResult(false, message);
    }
}
