package builders;

import app.shopify.TriggerQueryBuilder;
import graph.GraphNode;

/** Collection selections. */
public final class CollectionFields {
    /** id, title, handle and the first 250 products (the most one page holds) with the app's product fields. */
    public static final GraphNode.CollectionDefinition DEFAULT = new GraphNode.CollectionDefinition() {
        @Override
        public void define(GraphNode.CollectionFields c) {
            c.startField("id");
            c.startField("title");
            c.startField("handle");
            c.startField("products");
            // Only the first 250 products. No page info is asked, so a larger collection is cut
            // off here.
            c.builder.append("(first:250){edges{node{");
            TriggerQueryBuilder.appendProductFields(c.builder);
            c.builder.append("}}}");
        }
    };

    /**
     * Holds only constants and is never instantiated.
     */
    private CollectionFields() {}
}
