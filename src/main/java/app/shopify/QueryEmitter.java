/*
 * Handles a product-by-handle answer through GraphEmitter. The first product in the answer is
 * mapped, saved and appended to the shared results list. The handler then gets the whole list,
 * earlier entries included.
 */
package app.shopify;

import java.util.ArrayList;

import analytics.ProductMapper;
import analytics.ProductRepository;
import graph.GraphNode;
import model.Product;

/** Answer of HandleQueryBuilder: the product is stored and added to results, which go to the handler. */
public final class QueryEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;
    public final ArrayList<Object> results;

    public QueryEmitter(GraphNode.GraphQLWriter request, ResultCallback handler, ArrayList<Object> results) {
        super(request, "getProductByHandle");
        this.handler = handler;
        this.results = results;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        GraphNode.ProductData node = data.getFirstProduct();
        Product product = node == null ? null : ProductMapper.toProduct(node);
        // No product in the answer, or one the mapper turns into null, gives "", so GraphEmitter
        // logs the request and reports a failure with an empty message.
        if (product == null) {
            return "";
        }
        ProductRepository.saveProduct(product);
        results.add(product);
        handler.onComplete(true, results);
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
