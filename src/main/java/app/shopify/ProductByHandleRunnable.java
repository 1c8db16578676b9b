/*
 * Processes a single-product lookup result. The product node is mapped to a Product model and
 * saved through ProductRepository, whose completion is passed back to the ToggleCallback through
 * an adapter. Error responses, failed requests, a missing product and an unmappable one all report
 * false, but only the first three are logged.
 */
package app.shopify;

import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ToggleCallback;
import graph.QueryResult;
import graph.GraphNode;
import model.Product;

public final class ProductByHandleRunnable implements Runnable {
    public final QueryResult result;
    public final GraphNode.GraphQLWriter query;
    public final ToggleCallback callback;

    public ProductByHandleRunnable(QueryResult result, GraphNode.GraphQLWriter query, ToggleCallback callback) { this.result = result; this.query = query; this.callback = callback; }

    @Override
    public final void run() {
        QueryResult result = this.result;
        GraphNode.GraphQLWriter query = this.query;
        ToggleCallback callback = this.callback;

        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            // Errors stop processing only when isAccessDenied returns false. Otherwise the data is
            // read as if the response were clean.
            if (success.response.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductByHandle", null);
                callback.onResult(false);
            } else {
                GraphNode.ProductData dto = (GraphNode.ProductData) ((GraphNode.ProductList) success.response.data).get("product");
                if (dto != null) {
                    Product product = ProductMapper.toProduct(dto);
                    // ProductMapper can return null. That case reports false without logging,
                    // unlike a missing product node.
                    if (product != null) {
                        io.realm.Realm.getDefaultInstance();
                        // The final result comes from the save through BooleanResultAdapter, not
                        // from this method.
                        ProductRepository.saveProduct(product, new BooleanResultAdapter(callback));
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductByHandle", null);
                    callback.onResult(false);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductByHandle", null);
            callback.onResult(false);
        }
    }
}
