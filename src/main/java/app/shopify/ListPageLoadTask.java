/*
 * Runnable that gathers a collection's products page by page. When hasMore is set, it appends the
 * page in results[0] to the shared cache. If a next page exists and the cache is under
 * AppUtils.getMaxItems(), it calls searchWithFilters from the last product edge's cursor.
 * Otherwise it hands the cache, that cursor, its size, the next-page flag and the collection's
 * filters to the callback. When hasMore is clear, it reports an empty list.
 */
package app.shopify;

import android.app.Activity;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;
import graph.GraphNode;
import models.ProductFilter;
import io.realm.RealmList;

public final class ListPageLoadTask implements Runnable
{
    public final boolean hasMore;
    public final Object[] results;
    public final RealmList cache;
    public final GraphNode.CollectionNode request;
    public final Activity activity;
    public final String query;
    public final ItemsLoadedCallback callback;
    public final ProductFilter settings;
    /**
     * Passed unchanged to each follow-up search.
     */
    public final ArrayList cursors;

    public ListPageLoadTask(final boolean running, final Object[] results, final RealmList cache,
            final GraphNode.CollectionNode request, final Activity activity, final String query,
            final ItemsLoadedCallback callback, final ProductFilter settings,
            final ArrayList cursors)
    {
        this.hasMore = running;
        this.results = results;
        this.cache = cache;
        this.request = request;
        this.activity = activity;
        this.query = query;
        this.callback = callback;
        this.settings = settings;
        this.cursors = cursors;
    }

    @Override
    public final void run()
    {
        boolean hasMore = this.hasMore;
        if (hasMore)
        {
            RealmList data = (RealmList) this.results[0];
            RealmList filtered = data;
            if (filtered != null)
                this.cache.addAll(filtered);

            // Both conditions must hold to fetch more; for example, a cache of 20 under a limit of
            // 50 with a next page triggers another call.
            if (this.request.getProducts().getPageInfo().getHasNextPage()
                    && this.cache.size() < AppUtils.getMaxItems())
            {
                AppBootstrap.searchWithFilters(
                        this.activity,
                        this.request.getProducts().getEdges()
                                .get(this.request.getProducts().getEdges().size() - 1).getCursor(),
                        this.query,
                        this.callback,
                        this.settings,
                        this.cache,
                        this.cursors
                );
            } else
            {
                {
                    // The total-count argument is 0 on this path, as it is on the empty path
                    // below.
                    this.callback.onLoaded(
                            this.cache,
                            this.request.getProducts().getEdges()
                                    .get(this.request.getProducts().getEdges().size() - 1).getCursor(),
                            this.cache.size(), this.request.getProducts().getPageInfo().getHasNextPage(),
                            this.request.getProducts().getFilters(), 0
                    );
                }
            }
        } else
        {
            // An empty RealmList, a null cursor and null filters signal no results while still
            // passing on the next-page flag.
            this.callback.onLoaded(
                    new RealmList<>(),
                    null,
                    0,
                    this.request.getProducts().getPageInfo().getHasNextPage(),
                    null,
                    0
            );
        }
    }
}
