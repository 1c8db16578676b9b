package app.shopify;

import java.util.List;

import app.listeners.ProductsListener;
import graph.GraphNode;
import io.realm.RealmList;

/**
 * On the main thread, after a page of a collection's products was saved: the saved products
 * (results[0]) join the list loaded so far, which the listener gets with the collection's next-page
 * flag; a failed save reports (null, false).
 */
public final class ResultDispatchTask implements Runnable {
    public final boolean success;
    public final GraphNode.CollectionNode collection;
    public final Object[] results;
    public final RealmList loaded;
    public final ProductsListener listener;

    public ResultDispatchTask(boolean success, GraphNode.CollectionNode collection, Object[] results, RealmList loaded, ProductsListener listener) {
        this.success = success;
        this.collection = collection;
        this.results = results;
        this.loaded = loaded;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!success) {
            // A failed save reports no list and no next page, and loaded is left as it was.
            listener.onProductsLoaded(null, false);
            return;
        }
        // Only a List in results[0] is added. Other or missing data leaves loaded unchanged, but
        // the listener is still told.
        if (results != null && results.length > 0 && results[0] instanceof List) {
            // loaded is the caller's list and grows in place, page after page.
            loaded.addAll((List) results[0]);
        }
        // A missing products connection or page info counts as having no next page.
        GraphNode.PageInfo pageInfo = collection.getProducts() == null ? null : collection.getProducts().getPageInfo();
        listener.onProductsLoaded(loaded, pageInfo != null && pageInfo.hasNextPage());
    }
}
