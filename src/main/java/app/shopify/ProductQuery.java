/*
 * Writes a node query for one product id. The id goes in as a quoted string argument, and the
 * selection is an inline fragment on Product carrying ProductQueryBuilder's fields.
 */
package app.shopify;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** Writes node(id:"…"){...on Product{…}} for one product, with the app's product fields. */
public final class ProductQuery implements GraphNode.GraphQLQuery {
    public final String productId;

    public ProductQuery(String productId) {
        this.productId = productId;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("node");
        writer.builder.append("(id:");
        GraphQlWriter.appendQuotedString(writer.builder, productId);
        writer.builder.append("){");
        // Because the fields sit in a Product fragment, a node of another type comes back without
        // them.
        new GraphNode.ChildAppender(writer.builder).onProduct(new ProductQueryBuilder());
        writer.builder.append('}');
    }
}
