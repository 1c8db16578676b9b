/*
 * Builds the query for the available shipping rates of the app's current checkout. It does this as
 * a node lookup on the checkout id with an inline fragment on Checkout. It asks for readiness and
 * each rate's handle, title and price.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import graph.GraphNode;

/** The query of the app's checkout's available shipping rates (ShippingRatesCallback answers it and logs it). */
public final class CheckoutQueryHolder {
    /**
     * Only the static getQuery is meant to be used.
     */
    private CheckoutQueryHolder() {
    }

    public static GraphNode.GraphQLWriter getQuery() {
        return GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                // The checkout id is read when this definition runs, so the app's checkout must be
                // set by then.
                w.node(BelritoApplication.instance.checkout.getId(), new GraphNode.NodeDefinition() {
                    @Override
                    public void define(GraphNode.ChildAppender node) {
                        node.startInlineFragment("Checkout");
                        // The text opens three braces and closes four. The last one closes the
                        // inline fragment that startInlineFragment opened.
                        node.builder.append("availableShippingRates{ready,shippingRates{handle,title,price{amount,currencyCode}}}}");
                    }
                });
            }
        });
    }
}
