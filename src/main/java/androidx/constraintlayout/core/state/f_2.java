/*
 * Writes one GraphQL nodes query that fetches a batch of products by id, with each node's
 * selection filled by ProductQueryBuilder.
 */
package androidx.constraintlayout.core.state;

import java.util.List;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** nodes(ids:[...]) with the full product fields, for one batch of product ids. */
public final class f_2 implements GraphNode.GraphQLQuery {
    public final List<?> ids;

    public f_2(List<?> ids) {
        this.ids = ids;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("nodes");
        writer.builder.append("(ids:");
        writer.builder.append('[');
        // The separator is empty for the first id and a comma after it, so two ids give
        // [first,second] with no trailing comma. An empty list gives [].
        String separator = "";
        for (Object id : ids) {
            writer.builder.append(separator);
            graphql.GraphQlWriter.appendQuotedString(writer.builder, id.toString());
            separator = ",";
        }
        writer.builder.append("]){");
        new GraphNode.ChildAppender(writer.builder).onProduct(new ProductQueryBuilder());
        // Closes the selection block that "]){" opened.
        writer.builder.append('}');
    }
}
