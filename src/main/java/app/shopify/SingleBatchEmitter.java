package app.shopify;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductMapper;
import analytics.ProductRepository;
import graph.GraphNode;
import model.Product;

/** Answer of one nodes(ids) product query: the products are stored and added to results; then the callback hears. */
public final class SingleBatchEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback callback;
    public final ArrayList<Object> results;

    public SingleBatchEmitter(GraphNode.GraphQLWriter request, ResultCallback callback, ArrayList<Object> results) {
        super(request, "getShopifyProductsByIds");
        this.callback = callback;
        this.results = results;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        // Non-product and unconvertible nodes are dropped, so fewer products can come back than
        // ids were asked.
        saveProducts(data.getNodes(), results);
        // The callback gets results as a whole, including anything the caller put in it before.
        callback.onComplete(true, results);
        return null;
    }

    @Override
    void onFailure(String message) {
        callback.onComplete(false, message);
    }

    /** Stores the products among nodes (others and ones the mapper cannot convert are skipped) and adds them to results. */
    static void saveProducts(List<?> nodes, ArrayList<Object> results) {
        List<Product> products = new ArrayList<>();
        for (Object node : nodes) {
            // Only ProductData nodes reach the mapper.
            Product product = node instanceof GraphNode.ProductData ? ProductMapper.toProduct((GraphNode.ProductData) node) : null;
            if (product != null) {
                products.add(product);
            }
        }
        // Saved in one call, even when the list is empty.
        ProductRepository.saveProducts(products);
        results.addAll(products);
    }
}
