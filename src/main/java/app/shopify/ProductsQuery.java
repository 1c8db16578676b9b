package app.shopify;

/**
 * Writes a products connection selection with optional paging, sort and cursor arguments taken
 * from the filter.
 */
public final class ProductsQuery implements ca.GraphNode.GraphQLWriterSelection {

    public final model.ProductFilter filter;
    public final String cursor;

    public ProductsQuery(model.ProductFilter filter, String cursor) {
        this.filter = filter;
        this.cursor = cursor;
    }

    @Override
    public final void define(ca.GraphNode.GraphQLWriter writer) {
        model.ProductFilter filter = this.filter;
        String cursor = this.cursor;
        writer.startField("products");
        fa.QueryArguments arguments = writer.new ProductsArguments(writer.queryBuilder);
        // Page size comes from app settings; when it is null no first argument is written and the
        // server default applies.
        Integer first = analytics.AppUtils.getProductPageSize();
        if (first != null) {
            arguments.startArgument("first");
            writer.queryBuilder.append(first);
        }
        // A null sort key or reverse flag leaves that argument out instead of writing null.
        ca.GraphNode.ProductSortKeys sortKey = (ca.GraphNode.ProductSortKeys) filter.sortKey;
        if (sortKey != null) {
            arguments.startArgument("sortKey");
            writer.queryBuilder.append(sortKey.toString());
        }
        Boolean reverse = filter.reverse;
        if (reverse != null) {
            arguments.startArgument("reverse");
            writer.queryBuilder.append(reverse);
        }
        // The cursor is quoted as a string literal; a null cursor requests the first page.
        if (cursor != null) {
            arguments.startArgument("after");
            fa.GraphQlWriter.appendQuotedString(writer.queryBuilder, cursor);
        }
        // Close the argument list only if at least one argument was written
        if (!arguments.firstArgument) {
            arguments.queryBuilder.append(')');
        }
        writer.queryBuilder.append('{');
        StringBuilder builder = writer.queryBuilder;
        // Requests pageInfo{hasPreviousPage,hasNextPage} next to edges so callers can page with
        // the edge cursors.
        androidx.constraintlayout.core.state.q_2.b(builder, "pageInfo", '{', "hasPreviousPage", ',');
        androidx.constraintlayout.core.state.o_2.a(builder, "hasNextPage", '}', ',', "edges");
        builder.append('{');
        builder.append("cursor");
        ProductQueryBuilder productQuery = new ProductQueryBuilder();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        productQuery.define(new ca.GraphNode.ProductQuery(builder));
        builder.append('}').append('}');
        writer.queryBuilder.append('}');
    }
}
