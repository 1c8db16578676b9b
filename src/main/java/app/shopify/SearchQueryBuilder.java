/*
 * Writes a single node query for one variant by handing the id wrapper and the VariantFields.BATCH
 * selection to the writer's node method.
 */
package app.shopify;

import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import variants.VariantFields;

/** node(id){...on ProductVariant{...}}: one variant. */
public final class SearchQueryBuilder implements GraphNode.GraphQLQuery {
    public final CheckoutIdWrapper variantId;
    public final int kind;

    public SearchQueryBuilder(CheckoutIdWrapper variantId, int kind) {
        this.variantId = variantId;
        this.kind = kind;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.node(variantId, VariantFields.BATCH);
    }
}
