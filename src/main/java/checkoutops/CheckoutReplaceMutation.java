/*
 * Builds checkoutLineItemsReplace for the app's current checkout. It writes the input's line items
 * as a list and selects the full StorefrontCheckout fields and the user errors in return.
 */
package checkoutops;

import java.util.List;

import app.shopify.StorefrontCheckout;
import graph.GraphNode;

/** checkoutLineItemsReplace: the app's checkout gets the input's line items instead of its own. */
public final class CheckoutReplaceMutation implements GraphNode.MutationDefinition {
    public final GraphNode.CheckoutInput input;

    public CheckoutReplaceMutation(GraphNode.CheckoutInput input) {
        this.input = input;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        StringBuilder sb = m.builder;
        m.startField("checkoutLineItemsReplace");
        StorefrontCheckout.appendCheckoutId(sb);
        sb.append(",lineItems:[");
        List<GraphNode.LineItemInput> lines = input.h.getValue();
        for (int i = 0; i < lines.size(); i++) {
            // A comma goes before every item but the first, so three items give [a,b,c] and an
            // empty list gives [].
            if (i > 0) sb.append(',');
            lines.get(i).appendTo(sb);
        }
        sb.append("]){checkout{");
        // StorefrontCheckout writes the checkout's fields into the same builder, inside
        // checkout{...}.
        new StorefrontCheckout().define(new GraphNode.CheckoutFieldWriter(sb));
        sb.append("},userErrors{field,message,code}}");
    }
}
