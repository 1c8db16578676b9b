/*
 * Runnable that accumulates search results page by page. When hasMore is set, it adds the page in
 * results[0] to the shared cache. While the cache is below AppUtils.getMaxItems() and the
 * connection reports a next page, it starts the next search from the last cursor. Otherwise it
 * hands the cache, cursor, count, next-page flag, product filters and total count to the callback.
 * When hasMore is clear, it reports an empty list.
 */
package app.shopify;

import android.app.Activity;

import java.util.List;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;
import graph.GraphNode;
import graph.QueryResult;
import models.ProductFilter;
import io.realm.RealmList;

public final class CursorPageLoadTask implements Runnable
{
    public final boolean hasMore;
    /**
     * Holder array whose first slot carries the page's RealmList; a null slot adds nothing to the
     * cache.
     */
    public final Object[] results;
    /**
     * Accumulator passed on to the follow-up search, so pages build up in one list across repeated
     * calls.
     */
    public final RealmList cache;
    public final GraphNode.SearchResultItemConnection request;
    public final Activity activity;
    public final String query;
    public final String tag;
    public final List edges;
    public final List cursors;
    public final ProductFilter settings;
    public final ItemsLoadedCallback callback;
    public final QueryResult session;

    public CursorPageLoadTask(final boolean running, final Object[] results, final RealmList cache,
            final GraphNode.SearchResultItemConnection request, final Activity activity, final String query,
            final String tag, final List edges, final List cursors,
            final ProductFilter settings, final ItemsLoadedCallback callback, final QueryResult session)
    {
        this.hasMore = running;
        this.results = results;
        this.cache = cache;
        this.request = request;
        this.activity = activity;
        this.query = query;
        this.tag = tag;
        this.edges = edges;
        this.cursors = cursors;
        this.settings = settings;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final void run()
    {
        if (this.hasMore)
        {
            {
                RealmList data = (RealmList) this.results[0];
                RealmList filtered = data;
                if (filtered != null)
                {
                    this.cache.addAll(filtered);
                }

                // Example: if getMaxItems() returned 50, a cache of 30 with hasNextPage true
                // requests another page, while a cache of 50 or no next page delivers the results.
                if (this.cache.size() < AppUtils.getMaxItems() && this.request.getPageInfo().getHasNextPage())
                {
                    // The cursor field of the last element of cursors marks where the next page
                    // starts; an empty cursors list would throw here.
                    AppBootstrap.searchByTitleAndTags(
                            this.activity,
                            this.query,
                            this.tag,
                            this.edges,
                            (String) ((GraphNode.ProductEdge) this.cursors.get(this.cursors.size() - 1)).get("cursor"),
                            this.settings,
                            this.callback,
                            this.cache,
                            null
                    );
                } else
                {
                    // The filter list is read from the search object of the successful result held
                    // in session, so session must be a QuerySuccess on this path.
                    this.callback.onLoaded(
                            this.cache,
                            (String) ((GraphNode.ProductEdge) this.cursors.get(this.cursors.size() - 1)).get("cursor"),
                            this.cache.size(),
                            this.request.getPageInfo().getHasNextPage(),
                            (List) ((GraphNode.ProductList) ((QueryResult.QuerySuccess) this.session).data.payload).getSearch().get("productFilters"),
                            request.getTotalCount()
                    );
                }
            }
        } else
        {
            // Nothing is added when hasMore is clear, but the callback still gets the connection's
            // next-page flag and total count.
            this.callback.onLoaded(
                    new RealmList(),
                    null,
                    0,
                    this.request.getPageInfo().getHasNextPage(),
                    null,
                    request.getTotalCount()
            );
        }
    }
}
