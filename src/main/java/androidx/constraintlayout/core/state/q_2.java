// Compiler-outlined helpers (under the package name the callers use): four appends.
package androidx.constraintlayout.core.state;

public final class q_2 {
    /** The edges of the checkout's line items. */
    public static java.util.Iterator a(graph.GraphNode.Basket basket) {
        // Expects getLineItems() to be non-null.
        return basket.getLineItems().getEdges().iterator();
    }

    /**
     * "f", '(', "x", ')' gives f(x).
     */
    public static void b(StringBuilder builder, String s1, char c1, String s2, char c2) {
        builder.append(s1);
        builder.append(c1);
        builder.append(s2);
        builder.append(c2);
    }
}
