package app.shopify;

import graph.GraphNode;

/** The checkout's selection (id and CheckoutQuery's fields) as text, for mutations written by hand. */
public final class CheckoutFragment {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A fresh CheckoutQuery on each call, so every call writes the same text.
        new CheckoutQuery().define(new GraphNode.CheckoutFieldWriter(sb));
        return sb.toString();
    }
}
