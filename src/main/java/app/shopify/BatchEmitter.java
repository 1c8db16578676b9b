/*
 * Handles a nodes(ids) variant query's answer. Only ProductVariant nodes are collected, and the
 * handler always hears true with that list, even when it is empty.
 */
package app.shopify;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;

/** Answer of a nodes(ids) variant query: the variants found go to the handler in a list. */
public final class BatchEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;
    public final int kind;

    public BatchEmitter(ResultCallback handler, GraphNode.GraphQLWriter request, int kind) {
        super(request, "getVariantsByIds");
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        List<GraphNode.ProductVariant> variants = new ArrayList<>();
        for (Object node : data.getNodes()) {
            // Nodes of other types, or null entries, are dropped, so the list can be shorter than
            // the ids asked for.
            if (node instanceof GraphNode.ProductVariant) {
                variants.add((GraphNode.ProductVariant) node);
            }
        }
        handler.onComplete(true, variants);
        return null;
    }

    @Override
    void onFailure(String message) {
        // Failures reach the handler as false with the message.
        handler.onComplete(false, message);
    }
}
