package app.shopify;

import graph.GraphNode;

/** Product node selection: ...on Product{id and the app's product fields}. */
public final class TriggerQueryBuilder implements GraphNode.NodeDefinition {
    public static final TriggerQueryBuilder INSTANCE = new TriggerQueryBuilder();

    @Override
    public void define(GraphNode.ChildAppender node) {
        node.startInlineFragment("Product");
        appendProductFields(node.builder);
        // Closes the inline fragment opened above.
        node.builder.append('}');
    }

    /** Writes id and ProductQueryBuilder's fields, which ProductMapper reads. */
    public static void appendProductFields(StringBuilder sb) {
        GraphNode.ProductFields fields = new GraphNode.ProductFields(sb);
        // The id comes first, then the shared product fields. ProductMapper reads both.
        fields.startField("id");
        new ProductQueryBuilder().appendProductFields(fields);
    }
}
