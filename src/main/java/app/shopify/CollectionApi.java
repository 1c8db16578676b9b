/*
 * Loads a collection by handle with the app's query directives and its graph client. The answer is
 * handled on the main thread. A failure, a GraphQL error or a missing collection is logged and
 * reported as false through onResult2. Otherwise CollectionTask runs at once with an empty list
 * and reports the outcome.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ResultCallback;
import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;

/** Loads a collection by its handle (as shop links carry it); CollectionTask stores it as a category and reports whether that worked. */
public final class CollectionApi {

    public static void fetchCollection(String handle, ResultCallback callback) {
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new CollectionQuery(handle));
        // The enqueue callback is a Kotlin function, hence the Unit return.
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // Posting to the main Looper's Handler moves all result handling, including the
            // callback, onto the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The node stays null unless the result is a success without errors whose data
                // holds the collection.
                GraphNode.CollectionNode node = result instanceof QueryResult.QuerySuccess
                        && !((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.hasErrors
                        ? ((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data.getCollection() : null;
                if (node == null) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyCollectionByHandle", null);
                    callback.onResult2(false);
                    return;
                }
                new CollectionTask(result, callback, new ArrayList<>()).run();
            });
            return Unit.INSTANCE;
        });
    }
}
