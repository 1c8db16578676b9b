/*
 * Callback for one loaded page of products with its category title, total count, more-pages flag,
 * filter items and a download-mode int. Implementers need only onLoaded, since onItemsLoaded
 * forwards every argument to it unchanged.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.List;

import graph.GraphNode;
import model.Product;

public interface ItemsLoadedCallback {
    void onLoaded(@Nullable List<Product> products, @Nullable String categoryTitle, @Nullable Integer totalCount, Boolean hasMorePages, List<GraphNode.FilterItem> filters, int downloadMode);

    /** onLoaded under the name some callers use. */
    default void onItemsLoaded(@Nullable List<Product> products, @Nullable String categoryTitle, @Nullable Integer totalCount, Boolean hasMorePages, List<GraphNode.FilterItem> filters, int downloadMode) {
        onLoaded(products, categoryTitle, totalCount, hasMorePages, filters, downloadMode);
    }
}
