package app.shopify;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A storefront mutation's result, by kind: 1 reports success with the response data, or failure
 * (logged with the mutation) when the call failed or the response has errors.
 */
public final class GraphResponseCallback implements Function1<Object, Unit> {
    public final GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;
    public final int kind;

    public GraphResponseCallback(GraphNode.CheckoutMutation mutation, ResultCallback callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object input) {
        QueryResult<?> result = (QueryResult<?>) input;
        // Success needs only no GraphQL errors: the data may still be null, and user errors are
        // not looked at.
        if (result instanceof QueryResult.QuerySuccess && !((QueryResult.QuerySuccess<?>) result).response.hasErrors) {
            callback.onComplete(true, ((QueryResult.QuerySuccess<?>) result).response.data);
        } else {
            // Failures are logged under the name "checkout" and reported with no message.
            RequestErrorLogger.logRequestError(mutation, result, "Shopify", "checkout", null);
            callback.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}
