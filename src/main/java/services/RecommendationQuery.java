/*
 * Writes the productRecommendations field of a storefront query: the product id as a quoted
 * argument, then the product fields inside braces.
 */
package services;

import app.shopify.ProductFragment;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

/** Kind 1: productRecommendations(productId:...) with the product list fields. */
public final class RecommendationQuery implements GraphNode.GraphQLQuery {
    public final CheckoutIdWrapper productId;
    public final int kind;

    public RecommendationQuery(CheckoutIdWrapper productId, int kind) {
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void define(GraphNode.GraphQLWriter w) {
        w.startField("productRecommendations");
        w.builder.append("(productId:");
        // The id value is quoted so that it stands as a GraphQL string literal between
        // "(productId:" and ")".
        GraphQlWriter.appendQuotedString(w.builder, productId.value);
        w.builder.append("){");
        new ProductFragment().define(new GraphNode.ProductFields(w.builder));
        w.builder.append('}');
    }
}
