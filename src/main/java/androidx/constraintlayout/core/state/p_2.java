// Compiler-outlined helpers (under the package name the callers use): a map of two pairs, loading a drawable
// resource into an image view, and three appends.
package androidx.constraintlayout.core.state;

import android.widget.ImageView;

import java.util.HashMap;

public final class p_2 {
    /** The index-th line item edge of an order edge's order. */
    public static graph.GraphNode.LineItemEntry a(graph.GraphNode.OrderEntry orderEntry, int index) {
        return orderEntry.getOrder().getLineItems().getEdges().get(index);
    }

    /**
     * If key2 equals key1, the second value replaces the first.
     */
    public static HashMap b(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void c(int drawableId, t.l_2 requestManager, ImageView view) {
        requestManager.i(drawableId).e(view);
    }

    /**
     * "a", '=', "b" gives a=b.
     */
    public static void d(StringBuilder builder, String s1, char c, String s2) {
        builder.append(s1);
        builder.append(c);
        builder.append(s2);
    }
}
