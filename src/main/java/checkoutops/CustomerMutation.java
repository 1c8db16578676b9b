package checkoutops;

import app.shopify.CustomerTokenQuery;
import graph.GraphNode;

/** checkoutCustomerAssociateV2: the logged-in customer (by access token) takes the app's checkout. */
public final class CustomerMutation implements GraphNode.MutationDefinition {
    public final String accessToken;

    public CustomerMutation(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        // The whole mutation text is written by CustomerTokenQuery, built with the token and kind
        // 1.
        new CustomerTokenQuery(accessToken, 1).e(m);
    }
}
