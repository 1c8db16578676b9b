package app.shopify;

import com.belrito.BelritoApplication;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** The checkout fields the app stores: the id and CheckoutQuery's fields. */
public class StorefrontCheckout extends CheckoutQuery {
    /** Checkout node selection: ...on Checkout{these fields}. */
    public static final GraphNode.NodeDefinition NODE = new GraphNode.NodeDefinition() {
        @Override
        public void define(GraphNode.ChildAppender node) {
            node.onCheckout(new StorefrontCheckout());
        }
    };

    @Override
    public void define(GraphNode.CheckoutFieldWriter query) {
        // The id is selected in addition to CheckoutQuery's fields.
        query.startField("id");
        super.define(query);
    }

    /** Writes "(checkoutId:<the app's checkout>"; the caller adds the other arguments and ")". */
    public static void appendCheckoutId(StringBuilder sb) {
        sb.append("(checkoutId:");
        // Reads the app's current checkout at write time, so it must be set before any checkout
        // mutation is built.
        GraphQlWriter.appendQuotedString(sb, BelritoApplication.instance.checkout.getId().value);
    }

    /** Writes "{checkout{these fields},checkoutUserErrors{...}}". */
    public static void appendPayload(StringBuilder sb) {
        sb.append("{checkout{");
        // A new instance is made for each call.
        new StorefrontCheckout().define(new GraphNode.CheckoutFieldWriter(sb));
        // checkoutUserErrors is selected with every payload, so field-level errors come back next
        // to the checkout.
        sb.append("},checkoutUserErrors{field,message,code}}");
    }
}
