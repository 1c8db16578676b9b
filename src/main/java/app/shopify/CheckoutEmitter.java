package app.shopify;

import graph.GraphNode;

/** Answer of a checkout asked for by id: it goes to the handler. */
public final class CheckoutEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;

    public CheckoutEmitter(ResultCallback handler) {
        // With no request, GraphEmitter logs failures under the endpoint name instead.
        super(null, "getCheckout");
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        // A node of any other type fails with an empty message.
        if (!(data.getNode() instanceof GraphNode.Basket)) {
            return "";
        }
        handler.onComplete(true, data.getBasket());
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
