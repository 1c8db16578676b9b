package app.shopify;

import java.util.HashSet;

/**
 * Writes a Blog inline fragment for a handle, and separately a product lookup by the same handle.
 */
public final class BlogAndProductQuery implements ca.GraphNode.BlogFieldWriter, ca.GraphNode.GraphQLWriterSelection {

    public final String handle;

    public BlogAndProductQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(ca.GraphNode.ChildAppender append) {
        String handle = this.handle;
        blog.BlogQuery blogQuery = new blog.BlogQuery(handle);
        append.startInlineFragment("Blog");
        blogQuery.define(new ca.GraphNode.TagWriter(append.queryBuilder));
        // Closes the inline fragment that startInlineFragment opened.
        append.queryBuilder.append('}');
    }

    @Override
    public void define(ca.GraphNode.GraphQLWriter writer) {
        String handle = this.handle;
        ProductQueryBuilder productQuery = new ProductQueryBuilder();
        writer.startField("product");
        StringBuilder builder = writer.queryBuilder;
        // 1 means the argument list has not been opened; it becomes 0 once "(handle:" is written.
        int argumentsPending = 1;
        HashSet arguments = new HashSet<>();
        if (handle != null) {
            if (!arguments.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            androidx.constraintlayout.core.state.m_2.c(builder, '(', "handle", ':');
            // The handle is written as a quoted GraphQL string.
            fa.GraphQlWriter.appendQuotedString(writer.queryBuilder, handle);
            argumentsPending = 0;
        }
        // Close the argument list only if the handle was written
        if (argumentsPending == 0) {
            builder.append(')');
        }
        writer.queryBuilder.append('{');
        productQuery.define(new ca.GraphNode.ProductQuery(writer.queryBuilder));
        writer.queryBuilder.append('}');
    }
}
