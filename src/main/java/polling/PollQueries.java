package polling;

import com.belrito.BelritoApplication;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;

/** Queries sent again and again while their answer is not final. */
public final class PollQueries {
    /** node(id: the app's checkout){...on Checkout{the stored checkout fields}}. */
    public static final GraphNode.GraphQLQuery CHECKOUT = new GraphNode.GraphQLQuery() {
        @Override
        public void define(GraphNode.GraphQLWriter writer) {
            // The checkout id is read on each define(), so every poll asks for the current
            // checkout.
            writer.node(BelritoApplication.instance.checkout.getId(), StorefrontCheckout.NODE);
        }
    };

    /**
     * Holds constants only and is not meant to be created.
     */
    private PollQueries() {}
}
