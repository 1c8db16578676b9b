/*
 * Writes a product connection's selection into the query text: paging flags, the storefront's
 * filters with each value's count and input, then each edge's cursor and node, whose product
 * fields ProductQueryBuilder appends.
 */
package fragments;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** One page of a collection's products: paging, the filters, and each product's fields. */
public final class CollectionProductsFragment implements GraphNode.ProductConnectionDefinition {
    public static final CollectionProductsFragment INSTANCE = new CollectionProductsFragment();

    @Override
    public void define(GraphNode.ProductConnectionFields c) {
        c.startField("pageInfo");
        c.builder.append("{hasNextPage,hasPreviousPage}");
        c.startField("filters");
        // Each value's input is what FilterParser.fromList and storefrontValue later read to build
        // the value's query fields.
        c.builder.append("{id,label,type,values{id,label,count,input}}");
        c.startField("edges");
        // The two braces opened here are closed by the append after the product fields.
        c.builder.append("{cursor,node{");
        new ProductQueryBuilder().appendProductFields(new GraphNode.ProductFields(c.builder));
        c.builder.append("}}");
    }
}
