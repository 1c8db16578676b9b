/*
 * Builds one of three checkout update mutations for a given checkout id. The kind picks both the
 * field name and the part of the input that is read, and the shared StorefrontCheckout payload
 * follows in each case.
 */
package cartops;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

/**
 * Updates one part of a checkout from the input: kind 0 the email, 1 the note, any other the
 * shipping address.
 */
public final class CheckoutUpdateMutation implements GraphNode.MutationDefinition {
    public final CheckoutIdWrapper checkoutId;
    public final GraphNode.CheckoutUpdateInput input;
    public final int kind;

    public CheckoutUpdateMutation(CheckoutIdWrapper checkoutId, GraphNode.CheckoutUpdateInput input, int kind) {
        this.checkoutId = checkoutId;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        StringBuilder sb = m.builder;
        // Kind 0 gives checkoutEmailUpdateV2, 1 gives checkoutAttributesUpdateV2, and every other
        // value, such as 2 or -1, gives checkoutShippingAddressUpdateV2.
        m.startField(kind == 0 ? "checkoutEmailUpdateV2" : kind == 1 ? "checkoutAttributesUpdateV2" : "checkoutShippingAddressUpdateV2");
        sb.append("(checkoutId:");
        GraphQlWriter.appendQuotedString(sb, checkoutId.value);
        if (kind == 0) {
            sb.append(",email:");
            GraphQlWriter.appendQuotedString(sb, input.email.getValue());
        } else if (kind == 1) {
            // The note is wrapped in an input object, so a note "gift" is written as
            // ,input:{note:"gift"}.
            sb.append(",input:{note:");
            GraphQlWriter.appendQuotedString(sb, input.note.getValue());
            sb.append('}');
        } else {
            sb.append(",shippingAddress:");
            input.shippingAddress.getValue().appendTo(sb);
        }
        sb.append(')');
        StorefrontCheckout.appendPayload(sb);
    }
}
