package app.shopify;

import graph.GraphNode;

/** The checkout selection of CheckoutQuery as text, for queries written by hand that append it. */
public class CheckoutFieldsQuery extends CheckoutQuery {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // define writes only CheckoutQuery's selection into sb; the text holds nothing else.
        define(new GraphNode.CheckoutFieldWriter(sb));
        return sb.toString();
    }
}
