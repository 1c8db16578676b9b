package alerts;

import app.shopify.ResultCallback;
import graph.QueryResult;
import graphql.GraphError;

/**
 * A discount code that could not be applied, reported on the main thread. Kind 1 (the one callers
 * use): the response carried GraphQL errors; the first error's message goes to the callback.
 */
public final class DiscountFailedRunnable implements Runnable {
    public final ResultCallback callback;
    public final QueryResult result;
    public final int kind;

    public DiscountFailedRunnable(ResultCallback callback, QueryResult result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not checked. result must be a QuerySuccess with at least one error, else the
        // cast or get(0) throws.
        GraphError error = (GraphError) ((QueryResult.QuerySuccess) result).response.errors.get(0);
        // false tells the callback the code was not applied.
        callback.onComplete(false, error.message);
    }
}
