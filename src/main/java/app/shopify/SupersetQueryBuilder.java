package app.shopify;

import java.util.List;

import graph.GraphNode;

/** nodes(ids){products}: the products with the given ids, in one query. */
public final class SupersetQueryBuilder implements GraphNode.GraphQLQuery {
    public final List<?> ids;
    public final int kind;

    public SupersetQueryBuilder(List<?> ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        // All ids go in one nodes query, and nodes that are not Products get no fields.
        writer.nodes(ids, TriggerQueryBuilder.INSTANCE);
    }
}
