/*
 * Turns one page of the products query into products and reports it through an
 * ItemsLoadedCallback. The cached products are copied into a new list, and every edge of the page
 * is mapped and saved. A MainThreadCheckoutCallback is given the copy, the product connection, the
 * raw edges, the filter and the callback, so it can finish the load once the save is done.
 */
package app.shopify;

import android.app.Activity;

import analytics.ItemsLoadedCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;

import java.util.List;

public final class ProductsLoadTask implements Runnable {
    public final io.realm.RealmList products;
    public final graph.QueryResult result;
    public final Activity activity;
    public final models.ProductFilter listener;
    public final ItemsLoadedCallback productHandler;

    @Override
    public final void run() {
        io.realm.RealmList list = this.products;
        graph.QueryResult res = this.result;
        Activity ctx = this.activity;
        models.ProductFilter filter = this.listener;
        ItemsLoadedCallback callback = this.productHandler;

        // The copy keeps the caller's list unchanged, and a null list gives an empty copy.
        io.realm.RealmList target = new io.realm.RealmList<>();
        if (list != null) {
            target.addAll(list);
        }

        // The result is cast without a check, so this task must only be given a QuerySuccess whose
        // data has a products connection.
        graph.GraphNode.ProductConnection nodeData = (graph.GraphNode.ProductConnection) ((graph.GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) res).response.data).get("products");
        List rawEdges = nodeData.getEdges();

        if (rawEdges.size() > 0) {
            // All edges are mapped at once, unlike the search task, which filters its edges one by
            // one.
            io.realm.RealmList pageProducts = ProductMapper.toProducts(rawEdges);
            io.realm.Realm.getDefaultInstance();
            // The save callback is given the raw edges as well as the mapped page.
            ProductRepository.saveProducts(pageProducts, new MainThreadCheckoutCallback(target, nodeData, ctx, rawEdges, filter, callback));
        } else {
            // An empty page reports the cached products and hasNextPage so paging can continue or stop.
            callback.onLoaded(target, null, 0, nodeData.getPageInfo().getHasNextPage(), null, 0);
        }
    }

    public ProductsLoadTask(io.realm.RealmList products, graph.QueryResult result, Activity activity, models.ProductFilter listener, ItemsLoadedCallback productHandler) {
        this.products = products;
        this.result = result;
        this.activity = activity;
        this.listener = listener;
        this.productHandler = productHandler;
    }
}
