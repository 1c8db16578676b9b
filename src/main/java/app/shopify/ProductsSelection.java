package app.shopify;

import graph.GraphNode;

/** On a node: the product's fields (ProductQueryBuilder's) when the node is a Product. */
public final class ProductsSelection implements GraphNode.NodeDefinition {
    @Override
    public void define(GraphNode.ChildAppender node) {
        // A node that is not a Product gets no fields selected.
        node.onProduct(new ProductQueryBuilder());
    }
}
