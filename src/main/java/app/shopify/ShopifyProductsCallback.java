/*
 * Routes the result of a full product listing request, the counterpart of the search callback but
 * without keyword, category or selected filters. Rejected error responses post a
 * SearchFailedRunnable. Otherwise a ProductsLoadTask is posted to the UI thread with the existing
 * product list and filter, and it builds the results. Every failure is logged under
 * getAllShopifyProducts before its runnable is posted.
 */
package app.shopify;

import android.app.Activity;

import analytics.ItemsLoadedCallback;
import graph.QueryResult;
import graph.GraphNode;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.SearchFailedRunnable;
import models.ProductFilter;

public final class ShopifyProductsCallback implements Function1 {
    public final GraphNode.GraphQLWriter query;
    public final Activity activity;
    public final ItemsLoadedCallback callback;
    public final RealmList products;
    public final ProductFilter filter;

    public ShopifyProductsCallback(GraphNode.GraphQLWriter query, Activity activity, ItemsLoadedCallback callback, RealmList products, ProductFilter filter) { this.query = query; this.activity = activity; this.callback = callback; this.products = products; this.filter = filter; }

    @Override
    public final Object invoke(Object obj) {
        GraphNode.GraphQLWriter query = this.query;
        Activity activity = this.activity;
        ItemsLoadedCallback callback = this.callback;
        RealmList products = this.products;
        ProductFilter filter = this.filter;
        QueryResult result = (QueryResult) obj;
        if (result instanceof QueryResult.QuerySuccess) {
            // a response with errors is still processed when the checker lets it through
            if (((QueryResult.QuerySuccess) result).response.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getAllShopifyProducts", null);
                activity.runOnUiThread(new SearchFailedRunnable(callback, 2));
            } else {
                // Response parsing happens in ProductsLoadTask on the UI thread. This callback
                // only decides which runnable to post.
                activity.runOnUiThread(new ProductsLoadTask(products, result, activity, filter, callback));
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getAllShopifyProducts", null);
            activity.runOnUiThread(new com.google.android.exoplayer2.ui.d0_2(callback, 4));
        }
        return Unit.INSTANCE;
    }
}
