package query;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** The product fields of search results: the same set as every other product query. */
public final class ProductDefinition implements GraphNode.ProductFieldsDefinition {
    public static final ProductDefinition INSTANCE = new ProductDefinition();

    @Override
    public void b(GraphNode.ProductFields fields) {
        // Delegating keeps the fields of search results the same as other product queries.
        new ProductQueryBuilder().appendProductFields(fields);
    }
}
