/*
 * Handles a collection query's answer through GraphEmitter. onData maps the collection's product
 * edges to products, saves them and hands them to the handler. Returning "" instead makes
 * GraphEmitter log the request and report a failure with an empty message.
 */
package app.shopify;

import java.util.List;

import analytics.ProductMapper;
import analytics.ProductRepository;
import graph.GraphNode;
import model.Product;

/** Answer of a collection query: the collection's products are stored and go to the handler. */
public final class ProductEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;

    public ProductEmitter(GraphNode.GraphQLWriter request, ResultCallback handler) {
        super(request, "getCollectionProducts");
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        GraphNode.CollectionNode collection = data.getCollection();
        // A missing collection or a missing product connection counts as a failure, not as an
        // empty list.
        if (collection == null || collection.getProducts() == null) {
            return "";
        }
        List<Product> products = ProductMapper.toProducts(collection.getProducts().getEdges());
        ProductRepository.saveProducts(products);
        handler.onComplete(true, products);
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
