package filtering;

import java.text.NumberFormat;

import graph.GraphNode;

/** Texts of the filter screens. */
public final class FilterHelper {
    /** The count of products matching the filters, grouped for the locale ("1,250"); 0 before any load. */
    public static String formatCount(GraphNode.ProductConnection products) {
        // totalCount when the storefront sends one; otherwise the edges on this page, which can be
        // fewer than all matches.
        int count = products == null ? 0
                : products.getTotalCount() != null ? products.getTotalCount() : products.getEdges().size();
        return NumberFormat.getIntegerInstance().format(count);
    }
}
