/*
 * Builds the checkoutCreate mutation. The input is written as the argument, and StorefrontCheckout
 * appends the shared payload selection after the closing parenthesis.
 */
package builders;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;

/** checkoutCreate: a new checkout from the input. */
public final class CheckoutCreateMutation implements GraphNode.MutationDefinition {
    public final GraphNode.CheckoutInput input;

    public CheckoutCreateMutation(GraphNode.CheckoutInput input) {
        this.input = input;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        m.startField("checkoutCreate");
        m.builder.append("(input:");
        input.appendTo(m.builder);
        // The argument list has to be closed before the payload is appended.
        m.builder.append(')');
        StorefrontCheckout.appendPayload(m.builder);
    }
}
