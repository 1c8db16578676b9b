/*
 * Builds a blogByHandle query for one blog. With an article handle, the blog's selection is
 * delegated to BlogQuery, which adds the title and that article. Otherwise only the title is
 * selected.
 */
package blog;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** blogByHandle(handle){id,title} and, for an article link, the article with its handle (BlogQuery). */
public final class BlogByHandleQuery implements GraphNode.GraphQLQuery {
    public final String blogHandle;
    public final String articleHandle;

    public BlogByHandleQuery(String blogHandle, String articleHandle) {
        this.blogHandle = blogHandle;
        this.articleHandle = articleHandle;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("blogByHandle");
        writer.builder.append("(handle:");
        GraphQlWriter.appendQuotedString(writer.builder, blogHandle);
        writer.builder.append("){");
        GraphNode.BlogFields fields = new GraphNode.BlogFields(writer.builder);
        if (articleHandle != null) {
            new BlogQuery(articleHandle).define(fields);
        } else {
            fields.startField("title");
        }
        // Closes the brace opened after the handle argument; neither branch leaves a brace of its
        // own open, so one is enough.
        writer.builder.append('}');
    }
}
