/*
 * Builds checkoutEmailUpdateV2 for the app's current checkout, with the quoted email following the
 * checkout id and the shared payload closing the field.
 */
package builders;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;
import graphql.GraphQlWriter;

/** checkoutEmailUpdateV2: the buyer's email on the app's checkout. */
public final class EmailMutation implements GraphNode.MutationDefinition {
    public final String email;

    public EmailMutation(String email) {
        this.email = email;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        m.startField("checkoutEmailUpdateV2");
        StorefrontCheckout.appendCheckoutId(m.builder);
        // Starts with a comma because appendCheckoutId has already opened the argument list.
        m.builder.append(",email:");
        GraphQlWriter.appendQuotedString(m.builder, email);
        m.builder.append(')');
        StorefrontCheckout.appendPayload(m.builder);
    }
}
