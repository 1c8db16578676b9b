/*
 * Writes a productByHandle field with the handle as a quoted string argument. Its selection holds
 * the product fields TriggerQueryBuilder.appendProductFields writes, so this product comes back
 * with the same fields as that query's products.
 */
package app.shopify;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** productByHandle(handle){...}: the product with the given handle. */
public final class HandleQueryBuilder implements GraphNode.GraphQLQuery {
    public final String handle;

    public HandleQueryBuilder(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("productByHandle");
        writer.builder.append("(handle:");
        GraphQlWriter.appendQuotedString(writer.builder, handle);
        writer.builder.append("){");
        TriggerQueryBuilder.appendProductFields(writer.builder);
        writer.builder.append('}');
    }
}
