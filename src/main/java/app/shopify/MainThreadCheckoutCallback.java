/*
 * Moves the result of a save step onto the main thread. It keeps the state of the page load,
 * namely the cached products, the product connection, the activity, the list, the filter settings
 * and the items callback. It posts a PageLoadTask with the success flag and arguments, so the page
 * is finished on the main looper, whatever thread the result arrives on.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import analytics.ItemsLoadedCallback;
import models.ProductFilter;

import io.realm.RealmList;

import graph.GraphNode.ProductConnection;

import java.util.List;

public final class MainThreadCheckoutCallback implements ResultListener {
    public final RealmList cachedProducts;
    public final ProductConnection collection;
    public final Activity activity;
    public final List list;
    public final ProductFilter settings;
    public final ItemsLoadedCallback callback;

    public MainThreadCheckoutCallback(RealmList cachedProducts, ProductConnection collection, Activity activity, List list, ProductFilter settings, ItemsLoadedCallback callback) {
        this.cachedProducts = cachedProducts;
        this.collection = collection;
        this.activity = activity;
        this.list = list;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        RealmList cached = cachedProducts;
        ProductConnection collection = this.collection;
        Activity activity = this.activity;
        List list = this.list;
        ProductFilter settings = this.settings;
        ItemsLoadedCallback callback = this.callback;
        // A new Handler on the main looper is made for each result; posting queues the task, so it
        // runs after the current main-thread work.
        new Handler(Looper.getMainLooper()).post(new PageLoadTask(success, args, cached, collection, activity, list, settings, callback));
    }
}
