/*
 * Handles a variant-by-id answer through GraphEmitter. A node that is a ProductVariant goes to the
 * handler as it is. Any other node, null included, returns "" and so is reported as a failure.
 */
package app.shopify;

import graph.GraphNode;

/** Answer of a variant asked for by id: it goes to the handler. */
public final class SearchEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;
    public final int kind;

    public SearchEmitter(GraphNode.GraphQLWriter request, ResultCallback handler, int kind) {
        super(request, "getVariant");
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        if (!(data.getNode() instanceof GraphNode.ProductVariant)) {
            return "";
        }
        handler.onComplete(true, data.getNode());
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
