/*
 * Writes the checkoutAttributesUpdateV2 field into a checkout mutation, with the checkout id and
 * the input as its arguments, followed by the payload fields to select.
 */
package updates;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;

/** checkoutAttributesUpdateV2: note, custom attributes and partial-address flag of the app's checkout. */
public final class CheckoutAttributesMutation implements GraphNode.MutationDefinition {
    public final GraphNode.CheckoutAttributesInput input;

    public CheckoutAttributesMutation(GraphNode.CheckoutAttributesInput input) {
        this.input = input;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        m.startField("checkoutAttributesUpdateV2");
        StorefrontCheckout.appendCheckoutId(m.builder);
        m.builder.append(",input:");
        input.appendTo(m.builder);
        // Closes the argument list after the input; the payload selection has to come after it.
        m.builder.append(')');
        StorefrontCheckout.appendPayload(m.builder);
    }
}
