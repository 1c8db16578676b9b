/*
 * Handles one of several batched product-by-id responses that share an AtomicInteger counter and a
 * target total. Successful batches are mapped to Product models, skipping null nodes and
 * unmappable products, and saved with a CountdownNotifier. Failed or rejected batches are logged
 * and counted here directly. Completion is reported through the ToggleCallback once the counter
 * reaches total.
 */
package app.shopify;

import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ToggleCallback;
import graph.QueryResult;
import graph.GraphNode;
import model.Product;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProductsByIdsRunnable implements Runnable {
    public final QueryResult result;
    public final GraphNode.GraphQLWriter query;
    /**
     * This counter is shared across the batches of one request and counts finished batches, failed
     * ones included.
     */
    public final AtomicInteger counter;
    public final int total;
    public final ToggleCallback callback;

    public ProductsByIdsRunnable(QueryResult result, GraphNode.GraphQLWriter query, AtomicInteger counter, int total, ToggleCallback callback) { this.result = result; this.query = query; this.counter = counter; this.total = total; this.callback = callback; }

    @Override
    public final void run() {
        QueryResult result = this.result;
        GraphNode.GraphQLWriter query = this.query;
        AtomicInteger counter = this.counter;
        int total = this.total;
        ToggleCallback callback = this.callback;

        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            if (success.response.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductsByIds", null);
                counter.getAndIncrement();
                // Example: with total 3 and two batches already counted, this failure raises the
                // counter to 3 and reports true. Overall completion is signalled even when some
                // batches failed.
                if (counter.get() == total) {
                    callback.onResult(true);
                }
            } else {
                ArrayList<Product> products = new ArrayList<>();
                // Null nodes are skipped, so a batch where some ids matched no product still saves
                // the rest.
                for (GraphNode.ProductEdgeNode edgeNode : ((GraphNode.ProductList) success.response.data).getNodes()) {
                    if (edgeNode != null) {
                        Product product = ProductMapper.toProduct((GraphNode.ProductData) edgeNode);
                        if (product != null) {
                            products.add(product);
                        }
                    }
                }

                io.realm.Realm.getDefaultInstance();
                // This branch does not touch the counter itself. The counter, total and callback
                // go to CountdownNotifier along with the save.
                ProductRepository.saveProducts(products, new CountdownNotifier(counter, total, callback));
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductsByIds", null);
            counter.getAndIncrement();
            if (counter.get() == total) {
                callback.onResult(true);
            }
        }
    }
}
