package queries;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** Node selections: NODE_FIELDS reads products by id with the full product fields. */
public final class NodeQueryDefinitions implements GraphNode.NodeDefinition {
    /**
     * Stateless, so one shared instance serves every node query.
     */
    public static final NodeQueryDefinitions NODE_FIELDS = new NodeQueryDefinitions();

    @Override
    public void define(GraphNode.ChildAppender node) {
        // id comes before the product fields.
        node.startField("id");
        node.onProduct(new ProductQueryBuilder());
    }
}
