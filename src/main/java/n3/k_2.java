package n3;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** Node selection for one product looked up by id: ...on Product{the app's product fields}. */
public final class k_2 implements GraphNode.NodeDefinition {
    /**
     * The class keeps no state, so this one shared instance is enough.
     */
    public static final k_2 i = new k_2();

    @Override
    public void define(GraphNode.ChildAppender node) {
        node.onProduct(new ProductQueryBuilder());
    }
}
