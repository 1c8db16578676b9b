/*
 * Writes the checkoutGiftCardRemoveV2 mutation text. It uses the gift card id given at
 * construction and the id of the app-wide checkout as it stands when define runs. The selection
 * asks for checkoutUserErrors and the checkout with CheckoutQuery's fields.
 */
package app.queries;

import com.belrito.BelritoApplication;

import app.shopify.CheckoutQuery;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

/** Mutation removing an applied gift card from the current checkout; asks for the user errors and the updated checkout. */
public final class RemoveGiftCardQuery implements GraphNode.MutationDefinition {
    public final CheckoutIdWrapper giftCardId;

    public RemoveGiftCardQuery(CheckoutIdWrapper giftCardId) {
        this.giftCardId = giftCardId;
    }

    @Override
    public void define(GraphNode.CheckoutMutation mutation) {
        // The checkout is read at define time, not construction, so the app's checkout must be set
        // by then.
        CheckoutIdWrapper checkoutId = BelritoApplication.instance.checkout.getId();
        mutation.startField("checkoutGiftCardRemoveV2");
        StringBuilder sb = mutation.builder;
        sb.append("(appliedGiftCardId:");
        GraphQlWriter.appendQuotedString(sb, giftCardId.value);
        sb.append(",checkoutId:");
        GraphQlWriter.appendQuotedString(sb, checkoutId.value);
        sb.append("){checkoutUserErrors{code,field,message},checkout{");
        // CheckoutQuery writes into the same builder inside checkout{. The closing "}}" then
        // closes checkout and the mutation field's selection.
        new CheckoutQuery().define(new GraphNode.CheckoutFieldWriter(sb));
        sb.append("}}");
    }
}
