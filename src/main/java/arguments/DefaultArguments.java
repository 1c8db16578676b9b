/*
 * Writes the selection for one page of a collection's products into the connection's builder: the
 * page-info flags, the filters with their values, and each edge's cursor and product node.
 */
package arguments;

import app.shopify.ProductQueryBuilder;
import graph.GraphNode;

/** The selection of a collection's product page: paging, the filters and each product's fields. */
public final class DefaultArguments implements GraphNode.ProductConnectionDefinition {
    public static final DefaultArguments EMPTY = new DefaultArguments();

    @Override
    public void define(GraphNode.ProductConnectionFields c) {
        c.startField("pageInfo");
        c.builder.append("{hasNextPage,hasPreviousPage}");
        c.startField("filters");
        c.builder.append("{id,label,type,values{id,label,count,input}}");
        c.startField("edges");
        // The edge and node braces opened here are closed after the product fields, so those
        // fields land inside node.
        c.builder.append("{cursor,node{");
        new ProductQueryBuilder().appendProductFields(new GraphNode.ProductFields(c.builder));
        c.builder.append("}}");
    }
}
