package blog;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** On a Blog: its title and the article with the handle (the fields ArticleFetchCallback reads). */
public final class BlogQuery implements GraphNode.BlogDefinition {
    public final String handle;

    public BlogQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(GraphNode.BlogFields fields) {
        fields.startField("title");
        fields.startField("articleByHandle");
        fields.builder.append("(handle:");
        GraphQlWriter.appendQuotedString(fields.builder, handle);
        fields.builder.append("){");
        appendArticleFields(fields.builder);
        // The article also carries its blog's id and title.
        fields.builder.append(",blog{id,title}}");
    }

    /** An article's fields as the article screens store them (no author: it carries no id). */
    public static void appendArticleFields(StringBuilder sb) {
        // Scalar fields only, and image asks for url alone.
        sb.append("id,title,image{url},contentHtml,publishedAt,tags");
    }
}
