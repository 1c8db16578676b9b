/*
 * Builds two GraphQL selections for a single handle. One is an inline fragment on Blog whose body
 * comes from a BlogQuery for that handle. The other is a product field with an optional handle
 * argument, followed by the fields from ProductQueryBuilder. Each define method writes into the
 * builder of the writer it is given.
 */
package app.shopify;

import java.util.HashSet;

public final class BlogAndProductQuery implements graph.GraphNode.NodeDefinition, graph.GraphNode.GraphQLQuery {

    public final String handle;

    public BlogAndProductQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(graph.GraphNode.ChildAppender append) {
        String handle = this.handle;
        blog.BlogQuery blogQuery = new blog.BlogQuery(handle);
        append.startInlineFragment("Blog");
        blogQuery.define(new graph.GraphNode.BlogFields(append.builder));
        append.builder.append('}');
    }

    @Override
    public void define(graph.GraphNode.GraphQLWriter writer) {
        String handle = this.handle;
        ProductQueryBuilder productQuery = new ProductQueryBuilder();
        writer.startField("product");
        StringBuilder builder = writer.builder;
        // Stays 1 while no argument has been written and drops to 0 once the handle is appended.
        int argumentsPending = 1;
        HashSet arguments = new HashSet<>();
        if (handle != null) {
            // The set is created fresh on each call, so this throw is reached only if handle were
            // added twice within one call.
            if (!arguments.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            androidx.constraintlayout.core.state.m_2.c(builder, '(', "handle", ':');
            graphql.GraphQlWriter.appendQuotedString(writer.builder, handle);
            argumentsPending = 0;
        }
        // Close the argument list only if the handle was written
        if (argumentsPending == 0) {
            builder.append(')');
        }
        // With a null handle, the product field is written with no argument list at all.
        writer.builder.append('{');
        productQuery.define(new graph.GraphNode.ProductFields(writer.builder));
        writer.builder.append('}');
    }
}
