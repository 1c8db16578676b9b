/*
 * Writes a node query for the app's current checkout. It reuses CheckoutQuery for the checkout
 * fields and adds the order that the checkout produced.
 */
package querydefs;

import com.belrito.BelritoApplication;

import app.shopify.CheckoutQuery;
import graph.GraphNode;
import graphql.GraphQlWriter;

/** node(id: the customer's checkout){...on Checkout{the checkout fields, order}}. */
public final class CheckoutNodeQuery implements GraphNode.GraphQLQuery {
    public static final CheckoutNodeQuery instance = new CheckoutNodeQuery();

    @Override
    public void define(GraphNode.GraphQLWriter w) {
        w.startField("node");
        w.builder.append("(id:");
        // The checkout id is read when define runs, so the app's checkout must already be set at
        // that point.
        GraphQlWriter.appendQuotedString(w.builder, BelritoApplication.instance.checkout.getId().value);
        w.builder.append("){");
        // A second writer on the same builder opens the Checkout inline fragment inside the node
        // selection.
        new GraphNode.ChildAppender(w.builder).startInlineFragment("Checkout");
        new CheckoutQuery().define(new GraphNode.CheckoutFieldWriter(w.builder));
        w.builder.append(",order{id,name,orderNumber,processedAt,totalPrice{amount,currencyCode}}");
        // These two braces close the Checkout fragment and the node selection opened by "){"
        // above.
        w.builder.append("}}");
    }
}
