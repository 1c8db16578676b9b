/*
 * Defines BATCH, a selection whose define writes an inline fragment for ProductVariant, has
 * LineItemVariantFields add its fields through the same builder, then appends a closing brace.
 */
package variants;

import app.shopify.LineItemVariantFields;
import graph.GraphNode;

/** Variant node selections. */
public final class VariantFields {
    /** ...on ProductVariant{the basket's variant fields}. */
    public static final GraphNode.NodeDefinition BATCH = new GraphNode.NodeDefinition() {
        @Override
        public void define(GraphNode.ChildAppender node) {
            node.startInlineFragment("ProductVariant");
            new LineItemVariantFields().define(new GraphNode.VariantFields(node.builder));
            node.builder.append('}');
        }
    };

    private VariantFields() {}
}
