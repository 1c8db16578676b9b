/*
 * Writes a paged collections query. The page size is first, and the optional after argument is a
 * cursor, so each call fetches the page that follows an earlier edge.
 */
package p2;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** One page of the shop's collections, after the given cursor (null: the first page). */
public final class d_2 implements GraphNode.GraphQLQuery {
    public final String after;
    public final int first;

    public d_2(String after, int first) {
        this.after = after;
        this.first = first;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("collections");
        // For example, new d_2(null, 20) writes collections(first:20){...}. A cursor c adds
        // ,after: followed by the quoted c before the closing parenthesis.
        writer.builder.append("(first:").append(first);
        // With a null cursor, the after argument is left out entirely.
        if (after != null) {
            writer.builder.append(",after:");
            GraphQlWriter.appendQuotedString(writer.builder, after);
        }
        // Each edge's cursor and pageInfo.hasNextPage are what a caller passes back as after to
        // fetch the next page.
        writer.builder.append("){pageInfo{hasNextPage},edges{cursor,node{id,handle,title,description,"
                + "updatedAt,image{id,url,altText}}}}");
    }
}
