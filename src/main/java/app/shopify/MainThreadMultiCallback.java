/*
 * Moves the result of a save step for search-style results onto the main thread. It keeps the
 * cached products, the search result connection, the activity, the title, subtitle, collections,
 * tags, filter settings, items callback and original query result. It posts a CursorPageLoadTask
 * with the success flag and arguments on the main looper, so the next step gets the full state
 * after this callback has returned.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import analytics.ItemsLoadedCallback;
import models.ProductFilter;

import io.realm.RealmList;

import graph.QueryResult;
import graph.GraphNode.SearchResultItemConnection;

import java.util.List;

public final class MainThreadMultiCallback implements ResultListener {
    public final RealmList cachedProducts;
    /**
     * Despite its name, this holds the search result connection of the loaded page, not a handle
     * string.
     */
    public final SearchResultItemConnection collectionHandle;
    public final Activity activity;
    public final String title;
    public final String subtitle;
    public final List collections;
    public final List tags;
    public final ProductFilter settings;
    public final ItemsLoadedCallback callback;
    /**
     * The original query result is passed on unchanged to the task.
     */
    public final QueryResult query;

    public MainThreadMultiCallback(RealmList cachedProducts, SearchResultItemConnection collectionHandle, Activity activity, String title, String subtitle, List collections, List tags, ProductFilter settings, ItemsLoadedCallback callback, QueryResult query) {
        this.cachedProducts = cachedProducts;
        this.collectionHandle = collectionHandle;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.collections = collections;
        this.tags = tags;
        this.settings = settings;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        RealmList cached = cachedProducts;
        SearchResultItemConnection collectionHandle = this.collectionHandle;
        Activity activity = this.activity;
        String title = this.title;
        String subtitle = this.subtitle;
        List collections = this.collections;
        List tags = this.tags;
        ProductFilter settings = this.settings;
        ItemsLoadedCallback callback = this.callback;
        QueryResult query = this.query;
        // Fields are copied into locals before posting; the task receives the same references, not
        // copies of the lists.
        new Handler(Looper.getMainLooper()).post(new CursorPageLoadTask(success, args, cached, collectionHandle, activity, title, subtitle, collections, tags, settings, callback, query));
    }
}
