/*
 * Writes a checkoutLineItemsReplace mutation into the writer's builder. The line items go in as a
 * list argument and the current checkout id as a quoted string, followed by a nested selection
 * that starts with checkout and uses a CheckoutFragment. The id is read from
 * BelritoApplication.instance.checkout each time write runs, not when the object is built.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import graph.GraphNode;
import graphql.GraphQlWriter;
import graphql.CheckoutIdWrapper;

import java.util.ArrayList;

public final class CheckoutLineItemsMutation implements GraphNode.MutationDefinition {

    public final ArrayList<GraphNode.LineItemInput> lineItems;

    public CheckoutLineItemsMutation(ArrayList<GraphNode.LineItemInput> lineItems) {
        this.lineItems = lineItems;
    }

    @Override
    public void write(GraphNode.CheckoutMutation writer) {
        CheckoutIdWrapper id = BelritoApplication.instance.checkout.getId();
        writer.startField("checkoutLineItemsReplace");
        writer.builder.append("(lineItems:");
        writer.builder.append('[');
        // The separator starts empty and becomes a comma after the first item. Three items give
        // [a,b,c], and an empty list still writes [].
        String separator = "";
        for (GraphNode.LineItemInput item : lineItems) {
            writer.builder.append(separator);
            item.appendTo(writer.builder);
            separator = ",";
        }
        writer.builder.append(']');
        writer.builder.append(",checkoutId:");
        GraphQlWriter.appendQuotedString(writer.builder, id.value);
        writer.builder.append(')');
        writer.builder.append('{');
        StringBuilder builder = writer.builder;
        CheckoutFragment checkoutFragment = new CheckoutFragment();
        builder.append("checkout");
        builder.append('{');
        android.support.v4.media.b_2.d(builder, checkoutFragment, '}', ',', "userErrors");
        androidx.constraintlayout.core.state.n_2.a(builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.m_2.c(builder, ',', "message", '}');
        writer.builder.append('}');
    }

}
