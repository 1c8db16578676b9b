package dispatch;

import app.shopify.ResultListener;
import graph.QueryResult;
import graph.ResponseEnvelope;

/**
 * Main-thread step of a query answer. Kind 2 (predictive search): the answer carried GraphQL
 * errors, so the listener hears a failure with the first error's message.
 */
public final class CallbackTask implements Runnable {
    public final ResultListener listener;
    public final QueryResult result;
    public final int kind;

    public CallbackTask(ResultListener listener, QueryResult result, int kind) {
        this.listener = listener;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Expects a QuerySuccess; any other result makes the cast throw. kind is not read, so
        // every run reports failure.
        ResponseEnvelope response = ((QueryResult.QuerySuccess) result).response;
        // With an empty error list the failure carries a null message.
        listener.onResult(false, response.errors.isEmpty() ? null : ((graphql.GraphError) response.errors.get(0)).message);
    }
}
