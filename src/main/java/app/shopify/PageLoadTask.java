/*
 * Runnable that builds up a product list across pages. When hasMore is set, it appends the page in
 * results[0] to the shared cache. While the cache is under AppUtils.getMaxItems() and another page
 * exists, it calls searchProducts from the last edge's cursor with the same settings, callback and
 * cache. Otherwise it reports the cache, that cursor, its size, the next-page flag and the
 * connection's filters. When hasMore is clear, it reports an empty list.
 */
package app.shopify;

import android.app.Activity;

import java.util.List;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;
import graph.GraphNode;
import models.ProductFilter;
import io.realm.RealmList;

public final class PageLoadTask implements Runnable
{
    public final boolean hasMore;
    public final Object[] results;
    public final RealmList cache;
    public final GraphNode.ProductConnection request;
    public final Activity activity;
    public final List edges;
    public final ProductFilter settings;
    public final ItemsLoadedCallback callback;

    public PageLoadTask(final boolean running, final Object[] results, final RealmList cache,
            final GraphNode.ProductConnection request, final Activity activity, final List edges,
            final ProductFilter settings, final ItemsLoadedCallback callback)
    {
        this.hasMore = running;
        this.results = results;
        this.cache = cache;
        this.request = request;
        this.activity = activity;
        this.edges = edges;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        boolean hasMore = this.hasMore;

        if (hasMore)
        {
            RealmList data = (RealmList) this.results[0];
            RealmList filtered = data;
            // A null page leaves the cache as it is but still goes through the limit check.
            if (filtered != null)
                this.cache.addAll(filtered);


            // Example: if getMaxItems() returned 40 and the cache holds 40 after this page,
            // results are delivered even though a next page exists.
            if (this.cache.size() < AppUtils.getMaxItems()
                    && this.request.getPageInfo().getHasNextPage()
                    )
            {
                // The last edge's cursor is the resume point; an empty edges list would throw
                // here.
                AppBootstrap.searchProducts(
                        this.activity,
                        ((GraphNode.ProductEdge) this.edges.get(this.edges.size()
                                -1)).getCursor(),
                        this.settings,
                        this.callback,
                        this.cache
                );
            } else
            {
                {
                    this.callback.onLoaded(
                            this.cache,
                            ((GraphNode.ProductEdge) this.edges.get(this.edges.size()
                                    -1)).getCursor(),
                            this.cache.size(),
                            this.request.getPageInfo().getHasNextPage(),
                            request.getFilters(),
                            0
                    );
                }
            }
        } else
        {
            // The total count is 0 on every path of this task.
            this.callback.onLoaded(
                    new RealmList<>(),
                    null,
                    0,
                    this.request.getPageInfo().getHasNextPage(),
                    null,
                    0
            );
        }
    }
}
