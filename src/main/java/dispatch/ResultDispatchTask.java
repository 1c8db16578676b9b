package dispatch;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultCallback;
import graph.GraphNode;
import graph.QueryResult;

/**
 * Hands a storefront query's result to its callback on the main thread: success with the response
 * data, or failure (logged with the query) when the call failed or the response has errors.
 */
public final class ResultDispatchTask implements Runnable {
    public final QueryResult result;
    public final ResultCallback callback;
    public final GraphNode.GraphQLWriter query;
    public final int kind;

    public ResultDispatchTask(QueryResult result, ResultCallback callback, GraphNode.GraphQLWriter query, int kind) {
        this.result = result;
        this.callback = callback;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The query object is what gets logged on failure; kind is not read.
        dispatch(result, callback, query, "query");
    }

    /** Success with the response data, or failure (logged with the request) when the call failed or has errors. */
    public static void dispatch(QueryResult result, ResultCallback callback, Object request, String operation) {
        // A success whose response has errors counts as failure, so callbacks get data only from
        // error-free responses.
        if (result instanceof QueryResult.QuerySuccess && !((QueryResult.QuerySuccess) result).response.hasErrors) {
            callback.onComplete(true, ((QueryResult.QuerySuccess) result).response.data);
        } else {
            // Logged under "Shopify" with the operation name before the callback hears false, with
            // no data.
            RequestErrorLogger.logRequestError(request, result, "Shopify", operation, null);
            callback.onComplete(false);
        }
    }
}
