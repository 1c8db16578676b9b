package basket;

import java.util.List;

import graph.GraphNode;
import model.Product;

/** The basket widget's products of a collection: the products and their page info; (null, null) when the request failed. */
public interface BasketProductsCallback {
    /**
     * Both null means failure, so check products before reading pageInfo.
     */
    void onProductsLoaded(List<Product> products, GraphNode.PageInfo pageInfo);
}
