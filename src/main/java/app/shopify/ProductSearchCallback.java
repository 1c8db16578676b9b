/*
 * Routes the result of a keyword product search. Failed requests and rejected error responses are
 * logged, and a SearchFailedRunnable is posted to the UI thread with a code that differs by path.
 * Otherwise a ProductEdgesTask is posted with the existing product list, keyword, category,
 * selected filters and filter, and it builds the results on the UI thread.
 */
package app.shopify;

import android.app.Activity;

import analytics.ItemsLoadedCallback;
import graph.QueryResult;
import graph.GraphNode;
import io.realm.RealmList;
import models.ProductFilter;
import tasks.SearchFailedRunnable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The fields hold everything the follow-up task needs, because invoke receives only the
 * QueryResult.
 */
public final class ProductSearchCallback implements Function1 {
    public final GraphNode.GraphQLWriter query;
    public final Activity activity;
    public final ItemsLoadedCallback callback;
    public final RealmList products;
    public final String keyword;
    public final String category;
    public final List selectedFilters;
    public final ProductFilter filter;

    public ProductSearchCallback(GraphNode.GraphQLWriter query, Activity activity, ItemsLoadedCallback callback, RealmList products, String keyword, String category, List selectedFilters, ProductFilter filter) { this.query = query; this.activity = activity; this.callback = callback; this.products = products; this.keyword = keyword; this.category = category; this.selectedFilters = selectedFilters; this.filter = filter; }

    @Override
    public final Object invoke(Object obj) {
        GraphNode.GraphQLWriter query = this.query;
        Activity activity = this.activity;
        ItemsLoadedCallback callback = this.callback;
        RealmList products = this.products;
        String keyword = this.keyword;
        String category = this.category;
        List selectedFilters = this.selectedFilters;
        ProductFilter filter = this.filter;
        QueryResult result = (QueryResult) obj;
        if (result instanceof QueryResult.QuerySuccess) {
            // a response with errors is still processed when the checker lets it through
            if (((QueryResult.QuerySuccess) result).response.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifySearchProducts", null);
                // The code passed here (4) differs from the one on the failed-request path (5), so
                // the failure handler can tell the two cases apart.
                activity.runOnUiThread(new SearchFailedRunnable(callback, 4));
            } else {
                // All parsing of the response is left to ProductEdgesTask. This callback does no
                // work on the response data itself.
                activity.runOnUiThread(new ProductEdgesTask(products, result, activity, keyword, category, selectedFilters, filter, callback));
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new SearchFailedRunnable(callback, 5));
        }
        return Unit.INSTANCE;
    }
}
