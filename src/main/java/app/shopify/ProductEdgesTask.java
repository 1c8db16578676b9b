package app.shopify;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

import analytics.ItemsLoadedCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;

/**
 * Maps search result edges to products, saves them, then reports through MultiModeCallbackTarget.
 */
public final class ProductEdgesTask implements Runnable {
    public final io.realm.w0_2 products;
    public final storefront.QueryResult result;
    public final Activity activity;
    public final String categoryId;
    public final String handle;
    public final List edges;
    public final models.ProductFilter listener;
    public final ItemsLoadedCallback callback;

    @Override
    public final void run() {
        io.realm.w0_2 list = this.products;
        storefront.QueryResult res = this.result;
        Activity ctx = this.activity;
        String idReq = this.categoryId;
        String assetVal = this.handle;
        List rawEdges = this.edges;
        models.ProductFilter onFilterFound = this.listener;
        ItemsLoadedCallback logon = this.callback;

        // Copies existing products into a new list so the caller's list is not modified.
        io.realm.w0_2 target = new io.realm.w0_2<>();
        if (list != null) {
            target.addAll(list);
        }

        storefront.QueryResult.QuerySuccess sucB = (storefront.QueryResult.QuerySuccess) res;
        storefront.GraphNode.ProductsConnection nodeConnection = ((storefront.GraphNode.ProductList) sucB.response.data).getSearch();
        List edgesList = (List) nodeConnection.get("edges");

        if (edgesList.size() > 0) {
            io.realm.w0_2 target2 = new io.realm.w0_2<>();
            Iterator edgeIterator = edgesList.iterator();

            while (edgeIterator.hasNext()) {
                storefront.GraphNode.ProductEdge edge = (storefront.GraphNode.ProductEdge) edgeIterator.next();

                // Only edges whose node is a ProductDto are mapped; other node types and null
                // products are skipped.
                if (edge != null && (storefront.GraphNode.ProductNode) edge.get("node") instanceof storefront.GraphNode.ProductDto) {
                    models.Product product = ProductMapper.mapProduct((storefront.GraphNode.ProductDto) (storefront.GraphNode.ProductNode) edge.get("node"));
                    if (product != null) {
                        target2.add(product);
                    }
                }
            }

            io.realm.m0_2.Q();
            ProductRepository.saveProducts(target2, new MultiModeCallbackTarget(target, nodeConnection, ctx, idReq, assetVal, rawEdges, edgesList, onFilterFound, logon, res));
        } else {
            // An empty result still reports its filters and total count so the filter UI can
            // update.
            List trimmedFilters = (List) ((storefront.GraphNode.ProductList) sucB.response.data).getSearch().get("productFilters");
            logon.onLoaded(new io.realm.w0_2<>(), null, 0, nodeConnection.getPageInfo().getHasNextPage(), trimmedFilters, nodeConnection.getTotalCount());
        }
    }

    public ProductEdgesTask(io.realm.w0_2 products, storefront.QueryResult result, Activity activity, String categoryId, String handle, List edges, models.ProductFilter listener, ItemsLoadedCallback callback) {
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
