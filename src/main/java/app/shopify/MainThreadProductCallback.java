/*
 * Moves the result of saving a collection page onto the main thread. CollectionLoadTask creates it
 * with the merged product list. On each result it posts a ListPageLoadTask on the main looper with
 * the success flag, the result arguments and all the stored page state, so that task can report
 * the page through the items callback.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import analytics.ItemsLoadedCallback;
import models.ProductFilter;

import io.realm.RealmList;

import graph.GraphNode.CollectionNode;

import java.util.ArrayList;

public final class MainThreadProductCallback implements ResultListener {
    /**
     * The merged list from CollectionLoadTask: cached products plus none of this page's new ones
     * yet.
     */
    public final RealmList cachedProducts;
    public final CollectionNode query;
    public final Activity activity;
    public final String collectionHandle;
    public final ItemsLoadedCallback callback;
    public final ProductFilter settings;
    public final ArrayList products;

    public MainThreadProductCallback(RealmList cachedProducts, CollectionNode query, Activity activity, String collectionHandle, ItemsLoadedCallback callback, ProductFilter settings, ArrayList products) {
        this.cachedProducts = cachedProducts;
        this.query = query;
        this.activity = activity;
        this.collectionHandle = collectionHandle;
        this.callback = callback;
        this.settings = settings;
        this.products = products;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        RealmList cached = cachedProducts;
        CollectionNode query = this.query;
        Activity activity = this.activity;
        String handle = collectionHandle;
        ItemsLoadedCallback callback = this.callback;
        ProductFilter settings = this.settings;
        ArrayList products = this.products;
        // The success flag and arguments from the save step are passed through unchanged.
        new Handler(Looper.getMainLooper()).post(new ListPageLoadTask(success, args, cached, query, activity, handle, callback, settings, products));
    }
}
