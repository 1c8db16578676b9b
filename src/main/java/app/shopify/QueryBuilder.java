/*
 * Writes a node query for a checkout id that selects, through StorefrontCheckout.NODE, the
 * checkout's id and the fields the app stores.
 */
package app.shopify;

import graph.GraphNode;

/** node(id){...on Checkout{...}}: the checkout with the given id. */
public final class QueryBuilder implements GraphNode.GraphQLQuery {
    public final String checkoutId;

    public QueryBuilder(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.node(checkoutId, StorefrontCheckout.NODE);
    }
}
