/*
 * Receives the result of the collections-by-ids request. A failed request, a response with GraphQL
 * errors, or an exception while checking are each logged and reported as false. A clean response
 * is handed to CollectionLoadTask2 on the main thread, together with the list and callback.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsFetchHandler implements Function1 {
    public final graph.GraphNode.GraphQLWriter query;
    public final analytics.ResultCallback callback;
    public final ArrayList items;

    @Override
    public final Object invoke(final Object p1) {
        graph.GraphNode.GraphQLWriter query = this.query;
        analytics.ResultCallback callback = this.callback;
        ArrayList items = this.items;
        graph.QueryResult result = (graph.QueryResult) p1;
        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                // hasErrors is checked before any response data is touched.
                if (((graph.QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getCollectionsByIds", null);
                    callback.onComplete(false);
                } else {
                    (new Handler(Looper.getMainLooper())).post(new CollectionLoadTask2(result, items, callback));
                }
            } catch (Exception e) {
                // Covers anything thrown while reading the response or posting the task.
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getCollectionsByIds", null);
                callback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getCollectionsByIds", null);
            callback.onComplete(false);
        }

        // Returns Unit to satisfy Function1; the outcome reaches the caller only through the
        // callback.
        return Unit.INSTANCE;
    }

    public CollectionsFetchHandler(final graph.GraphNode.GraphQLWriter query, final analytics.ResultCallback callback, final ArrayList items) {
        this.query = query;
        this.callback = callback;
        this.items = items;
    }
}
