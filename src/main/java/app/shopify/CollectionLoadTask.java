/*
 * Starts the handling of one loaded collection page. Products cached from earlier pages are copied
 * first into a new list. If the page has edges, they are mapped to products and saved through
 * ProductRepository. A MainThreadProductCallback then continues with the merged list on the main
 * thread. An empty page calls the callback directly.
 */
package app.shopify;

import android.app.Activity;

import analytics.ItemsLoadedCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;
import models.ProductFilter;

import io.realm.RealmList;

import graph.GraphNode.CollectionNode;

import java.util.ArrayList;

public final class CollectionLoadTask implements Runnable {
    public final RealmList cachedProducts;
    public final CollectionNode collectionQuery;
    public final Activity activity;
    public final String collectionHandle;
    public final ItemsLoadedCallback callback;
    public final ProductFilter settings;
    public final ArrayList products;

    public CollectionLoadTask(RealmList cachedProducts, CollectionNode collectionQuery, Activity activity, String collectionHandle, ItemsLoadedCallback callback, ProductFilter settings, ArrayList products) {
        this.cachedProducts = cachedProducts;
        this.collectionQuery = collectionQuery;
        this.activity = activity;
        this.collectionHandle = collectionHandle;
        this.callback = callback;
        this.settings = settings;
        this.products = products;
    }

    @Override
    public void run() {
        // Cached products always come first, so later pages follow earlier ones in order.
        RealmList itemsList = new RealmList();
        if (cachedProducts != null) {
            itemsList.addAll(cachedProducts);
        }

        // An empty page skips saving and reports the cached products with a zero count and the
        // paging state, so the caller can still continue or stop.
        if (collectionQuery.getProducts().getEdges().size() > 0) {
            // Only this page's new products are mapped and saved; the cached ones are already in
            // itemsList.
            RealmList realmResults = ProductMapper.toProducts(collectionQuery.getProducts().getEdges());
            io.realm.Realm.getDefaultInstance();
            // Saving finishes asynchronously; the callback carries everything the next step needs,
            // because this task ends here.
            ProductRepository.saveProducts(realmResults, new MainThreadProductCallback(itemsList, collectionQuery, activity, collectionHandle, callback, settings, products));
        } else {
            callback.onLoaded(itemsList, null, 0, collectionQuery.getProducts().getPageInfo().getHasNextPage(), collectionQuery.getProducts().getFilters(), 0);
        }
    }
}
