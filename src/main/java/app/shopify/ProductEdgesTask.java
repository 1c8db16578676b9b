/*
 * Turns one page of search results into products and reports it through an ItemsLoadedCallback.
 * The cached products are copied into a new list, and each edge whose node is ProductData is
 * mapped to a Product. The mapped page is saved, and a MainThreadMultiCallback is given the copy,
 * the search connection, both edge lists and the rest of the context. A page with no edges instead
 * reports the copy directly, with hasNextPage, the search's product filters and its total count.
 */
package app.shopify;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

import analytics.ItemsLoadedCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;

public final class ProductEdgesTask implements Runnable {
    public final io.realm.RealmList products;
    public final graph.QueryResult result;
    public final Activity activity;
    public final String categoryId;
    public final String handle;
    public final List edges;
    public final models.ProductFilter listener;
    public final ItemsLoadedCallback callback;

    @Override
    public final void run() {
        io.realm.RealmList list = this.products;
        graph.QueryResult res = this.result;
        Activity ctx = this.activity;
        String categoryId = this.categoryId;
        String handle = this.handle;
        List rawEdges = this.edges;
        models.ProductFilter filter = this.listener;
        ItemsLoadedCallback callback = this.callback;

        // The copy keeps the caller's list unchanged, and a null list starts an empty one.
        io.realm.RealmList target = new io.realm.RealmList<>();
        if (list != null) {
            target.addAll(list);
        }

        // The result is cast without a check, so this task must only get a QuerySuccess whose data
        // has a search connection, or it throws.
        graph.QueryResult.QuerySuccess success = (graph.QueryResult.QuerySuccess) res;
        graph.GraphNode.SearchResultItemConnection nodeConnection = ((graph.GraphNode.ProductList) success.response.data).getSearch();
        List edgesList = (List) nodeConnection.get("edges");

        if (edgesList.size() > 0) {
            io.realm.RealmList pageProducts = new io.realm.RealmList<>();
            Iterator edgeIterator = edgesList.iterator();

            while (edgeIterator.hasNext()) {
                graph.GraphNode.SearchResultItemEdge edge = (graph.GraphNode.SearchResultItemEdge) edgeIterator.next();

                // Null edges and nodes that are not ProductData are skipped, and a product the
                // mapper returns as null is left out too; from 3 edges with one null, the page
                // holds at most 2 products.
                if (edge != null && (graph.GraphNode.ProductEdgeNode) edge.get("node") instanceof graph.GraphNode.ProductData) {
                    model.Product product = ProductMapper.toProduct((graph.GraphNode.ProductData) (graph.GraphNode.ProductEdgeNode) edge.get("node"));
                    if (product != null) {
                        pageProducts.add(product);
                    }
                }
            }

            io.realm.Realm.getDefaultInstance();
            // The callback gets the earlier edges passed in and the edges of this page as separate
            // arguments.
            ProductRepository.saveProducts(pageProducts, new MainThreadMultiCallback(target, nodeConnection, ctx, categoryId, handle, rawEdges, edgesList, filter, callback, res));
        } else {
            // The filters are read again from the response's search field, the same connection
            // that supplies hasNextPage and totalCount.
            List trimmedFilters = (List) ((graph.GraphNode.ProductList) success.response.data).getSearch().get("productFilters");
            callback.onLoaded(target, null, 0, nodeConnection.getPageInfo().getHasNextPage(), trimmedFilters, nodeConnection.getTotalCount());
        }
    }

    public ProductEdgesTask(io.realm.RealmList products, graph.QueryResult result, Activity activity, String categoryId, String handle, List edges, models.ProductFilter listener, ItemsLoadedCallback callback) {
        this.products = products;
        this.result = result;
        this.activity = activity;
        this.categoryId = categoryId;
        this.handle = handle;
        this.edges = edges;
        this.listener = listener;
        this.callback = callback;
    }
}
