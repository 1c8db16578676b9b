/*
 * Writes a paged products selection. The arguments set page size, sort key, direction and the
 * cursor to continue after. The body selects pageInfo, then edges that each hold a cursor and the
 * product fields.
 */
package app.shopify;

public final class ProductsQuery implements graph.GraphNode.GraphQLQuery {

    public final models.ProductFilter filter;
    public final String cursor;

    public ProductsQuery(models.ProductFilter filter, String cursor) {
        this.filter = filter;
        this.cursor = cursor;
    }

    @Override
    public final void define(graph.GraphNode.GraphQLWriter writer) {
        models.ProductFilter filter = this.filter;
        String cursor = this.cursor;
        writer.startField("products");
        graphql.ArgumentBuilder arguments = writer.new Arguments(writer.builder);
        // A null page size leaves first out. For example, page size 20, no sort key, reverse false
        // and cursor "abc" write only first, reverse and after.
        Integer first = analytics.AppUtils.getPageSize();
        if (first != null) {
            arguments.startArgument("first");
            writer.builder.append(first);
        }
        graph.GraphNode.ProductSortKeys sortKey = (graph.GraphNode.ProductSortKeys) filter.sortKey;
        if (sortKey != null) {
            arguments.startArgument("sortKey");
            // The sort key's toString() text is appended without quotes, unlike the cursor below.
            writer.builder.append(sortKey.toString());
        }
        Boolean reverse = filter.reverse;
        if (reverse != null) {
            arguments.startArgument("reverse");
            writer.builder.append(reverse);
        }
        if (cursor != null) {
            arguments.startArgument("after");
            // The cursor is a string value, so it is written in quotes.
            graphql.GraphQlWriter.appendQuotedString(writer.builder, cursor);
        }
        // Close the argument list only if at least one argument was written
        if (!arguments.firstArgument) {
            arguments.builder.append(')');
        }
        writer.builder.append('{');
        StringBuilder builder = writer.builder;
        androidx.constraintlayout.core.state.q_2.b(builder, "pageInfo", '{', "hasPreviousPage", ',');
        androidx.constraintlayout.core.state.o_2.a(builder, "hasNextPage", '}', ',', "edges");
        builder.append('{');
        builder.append("cursor");
        ProductQueryBuilder productQuery = new ProductQueryBuilder();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        productQuery.define(new graph.GraphNode.ProductFields(builder));
        // Closes node and edges; the next append closes products.
        builder.append('}').append('}');
        writer.builder.append('}');
    }
}
