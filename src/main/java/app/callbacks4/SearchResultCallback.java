/*
 * Wraps an ItemsLoadedCallback for a search. Each load records the query and result count in
 * SearchAnalytics and forwards the page to the wrapped callback. It then stores the filters and
 * hero index on the activity and refreshes its filters.
 */
package app.callbacks4;

import androidx.annotation.Nullable;

import analytics.ItemsLoadedCallback;
import analytics.SearchAnalytics;

import graph.GraphNode;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import model.Product;

import java.util.List;

public class SearchResultCallback implements ItemsLoadedCallback {

    private final IntegrationSearchFilterActivity activity;
    private final String query;
    private final ItemsLoadedCallback outer;

    public SearchResultCallback(IntegrationSearchFilterActivity activity,
                                String query, ItemsLoadedCallback outer) {
        this.activity = activity;
        this.query = query;
        this.outer = outer;
    }

    @Override
    public void onLoaded(@Nullable List<Product> products, @Nullable String cursor,
                         @Nullable Integer total, Boolean hasMore, List<GraphNode.FilterItem> filters, int heroIndex) {
        // A null product list counts as 0 results.
        int resultCount = products != null ? products.size() : 0;
        SearchAnalytics.getInstance().trackProductSearch(query, resultCount);
        // The wrapped callback gets this page's count in place of the total argument, and hero
        // index 0; for example, 20 products with a total of 150 forwards 20.
        outer.onLoaded(products, cursor, resultCount, hasMore, filters, 0);
        activity.shopifyFilters = filters;
        activity.heroIndex = heroIndex;
        activity.refreshFilters();
    }
}
