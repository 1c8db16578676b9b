package app.shopify;

import graph.GraphNode;

/** The product fields of a predictive search suggestion: the same set as the product lists. */
public final class ProductFragment implements GraphNode.ProductFieldsDefinition {
    @Override
    public void define(GraphNode.ProductFields fields) {
        // Delegating keeps suggestions and product lists on the same set of fields.
        new ProductQueryBuilder().appendProductFields(fields);
    }
}
