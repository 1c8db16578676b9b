/*
 * Turns the answer of a node(id) query into a listener call. A successful answer without errors
 * whose data holds a node gives onResult(true, node). Anything else is logged with the query under
 * getNode and gives onResult(false).
 */
package app.shopify;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the node a node(id) query asked for to the listener (as the first result), or reports failure. */
public final class GraphQueryCallback implements Function1<QueryResult, Unit> {
    public final GraphNode.GraphQLWriter query;
    public final ResultListener listener;

    public GraphQueryCallback(GraphNode.GraphQLWriter query, ResultListener listener) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    public Unit invoke(QueryResult result) {
        Object node = null;
        // A failed call, an answer with errors and an answer with null data all leave node null,
        // so all three reach the failure branch below.
        if (result instanceof QueryResult.QuerySuccess && !((QueryResult.QuerySuccess<?>) result).response.hasErrors) {
            Object data = ((QueryResult.QuerySuccess<?>) result).response.data;
            node = data == null ? null : ((GraphNode.ProductList) data).getNode();
        }
        if (node == null) {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getNode", null);
            listener.onResult(false);
        } else {
            listener.onResult(true, node);
        }
        return Unit.INSTANCE;
    }
}
