package app.callbacks;

import blog.BlogQuery;
import graph.GraphNode;
import graphql.GraphQlWriter;

/**
 * On a Blog: a page of its articles after the cursor (none for the first page), with the cursor of
 * each edge and whether more pages follow (read by BlogArticlesOrCheckoutTask).
 */
public final class BlogFieldSelector {
    public final String cursor;

    public BlogFieldSelector(String cursor) {
        this.cursor = cursor;
    }

    public void select(GraphNode.BlogFields fields) {
        fields.startField("articles");
        // Pages hold 10 articles, and a null cursor asks for the first page. Cursor c gives
        // (first:10,after:"c").
        fields.builder.append("(first:10");
        if (cursor != null) {
            fields.builder.append(",after:");
            GraphQlWriter.appendQuotedString(fields.builder, cursor);
        }
        fields.builder.append("){pageInfo{hasNextPage},edges{cursor,node{");
        BlogQuery.appendArticleFields(fields.builder);
        // The three braces close node, edges and articles, in that order.
        fields.builder.append("}}}");
    }
}
