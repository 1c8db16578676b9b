/*
 * Handles a product-by-id query result. Non-success results, and successes with an error flag that
 * is not an access denial, are logged and reported to the listener as false. Otherwise the product
 * read from the payload is mapped to a model Product and saved through ProductRepository, whose
 * outcome reaches the listener through a BooleanResultForwarder.
 */
package app.shopify;

import model.Product;
import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ToggleCallback;

public final class ProductResponseRunnable implements Runnable {
    public final graph.QueryResult response;
    public final graph.GraphNode.GraphQLWriter query;
    public final ToggleCallback listener;

    public ProductResponseRunnable(graph.QueryResult response, graph.GraphNode.GraphQLWriter query, ToggleCallback listener) {
        this.response = response;
        this.query = query;
        this.listener = listener;
    }


    @Override
    public final void run() {
        graph.QueryResult response = this.response;
        graph.GraphNode.GraphQLWriter query = this.query;
        ToggleCallback listener = this.listener;
        if (response instanceof graph.QueryResult.QuerySuccess) {
            graph.QueryResult.QuerySuccess success = (graph.QueryResult.QuerySuccess) response;
            // An error flag counts as failure only when AppBootstrap.isAccessDenied returns false;
            // access-denied responses fall through and are read as product data.
            if (success.a.a && !AppBootstrap.isAccessDenied(response)) {
                RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
                listener.onResult(false);
            } else {
                graph.GraphNode.ProductData firstProduct = (graph.GraphNode.ProductData) ((graph.GraphNode.ProductList) success.a.b).q();
                // A null product from q() means the lookup found nothing, which is logged and
                // reported as false.
                if (firstProduct != null) {
                    Product product = ProductMapper.toProduct(firstProduct);
                    if (product != null) {
                        io.realm.Realm.getDefaultInstance();
                        ProductRepository.saveProduct(product, new BooleanResultForwarder(listener));
                    } else {
                        // A product the mapper rejects is reported as false without being logged.
                        listener.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
                    listener.onResult(false);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
            listener.onResult(false);
        }
    }
}
