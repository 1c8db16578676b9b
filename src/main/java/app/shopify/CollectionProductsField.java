/*
 * Writes the GraphQL selection that fetches one page of a collection's products by node id into a
 * shared GraphQLWriter's builder, with paging, ordering and filter arguments taken from the fields
 * set at construction.
 */
package app.shopify;

import fragments.CollectionProductsFragment;
import graph.GraphNode;
import graphql.GraphQlWriter;

public final class CollectionProductsField implements GraphNode.GraphQLQuery
{
    public final String nodeId;
    public final int first;
    public final String cursor;
    public final boolean reverse;
    public final GraphNode.ProductFilter filter;

    @Override
    public final void appendTo(GraphNode.GraphQLWriter writer)
    {
        String id = nodeId;
        int first = this.first;
        String cursor = this.cursor;
        boolean reverse = this.reverse;
        GraphNode.ProductFilter filter = this.filter;
        writer.startField("node");
        writer.builder.append("(id:");
        // The id goes through appendQuotedString, so it appears as a quoted string literal inside
        // node(id:...).
        GraphQlWriter.appendQuotedString(writer.builder, id);
        writer.builder.append(')');
        writer.builder.append('{');
        StringBuilder builder;
        new GraphNode.ChildAppender(builder = writer.builder).startInlineFragment("Collection");
        GraphNode.CollectionFields collectionFields = new GraphNode.CollectionFields(builder);
        CollectionProductsFragment fragment = CollectionProductsFragment.INSTANCE;
        collectionFields.startField("products");
        GraphNode.CollectionFields.ProductsArguments arguments = collectionFields.new ProductsArguments(builder);
        // Arguments are written in the order first, after, reverse, filters.
        arguments.first(first);
        arguments.after(cursor);
        arguments.reverse(reverse);
        arguments.filters(filter);
        // firstArgument stays true only while no argument has been written, so the closing
        // parenthesis is added only when an argument list exists.
        if (!arguments.firstArgument)
        {
            arguments.builder.append(')');
        }
        builder.append('{');
        GraphNode.ProductConnectionFields connectionFields = new GraphNode.ProductConnectionFields(builder);
        fragment.define(connectionFields);
        // These braces close the products selection and the collection fragment's block; the brace
        // after them closes the node selection opened after the id.
        builder.append('}').append('}');
        writer.builder.append('}');
    }

    public CollectionProductsField(String nodeId, int first, String cursor, boolean reverse, GraphNode.ProductFilter filter)
    {
        this.nodeId = nodeId;
        this.first = first;
        this.cursor = cursor;
        this.reverse = reverse;
        this.filter = filter;
    }
}
