/*
 * Writes one page of a collection's product edges into the writer's builder. Here are the parts:
 * id is quoted; first is written as a number; after, reverse and sortKey appear only when
 * non-null. Each edge's node gets ProductQueryBuilder's product fields.
 */
package app.shopify;

import graph.GraphNode;
import graphql.GraphQlWriter;

/**
 * Writes one page of a collection's products: collection(id:…){products(first,after,reverse,
 * sortKey){pageInfo{hasNextPage},edges{cursor,node{…}}}}; a null cursor starts at the first page.
 */
public final class CollectionProductsQuery implements GraphNode.GraphQLQuery {
    public final String id;
    public final int first;
    public final String cursor;
    public final Boolean reverse;
    public final Object sortKey;

    public CollectionProductsQuery(String id, int first, String cursor, Boolean reverse, Object sortKey) {
        this.id = id;
        this.first = first;
        this.cursor = cursor;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        StringBuilder sb = writer.builder;
        writer.startField("collection");
        sb.append("(id:");
        GraphQlWriter.appendQuotedString(sb, id);
        sb.append("){products(first:").append(first);
        // For example, id "X", first 20, no cursor and reverse true give
        // collection(id:"X"){products(first:20,reverse:true){...
        if (cursor != null) {
            sb.append(",after:");
            GraphQlWriter.appendQuotedString(sb, cursor);
        }
        if (reverse != null) {
            sb.append(",reverse:").append(reverse);
        }
        if (sortKey != null) {
            // sortKey is appended unquoted through its toString, as an enum value.
            sb.append(",sortKey:").append(sortKey);
        }
        sb.append("){pageInfo{hasNextPage},edges{cursor,node{");
        new ProductQueryBuilder().appendProductFields(new GraphNode.ProductFields(sb));
        // The four braces close node, edges, products and collection.
        sb.append("}}}}");
    }
}
