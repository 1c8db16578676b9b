package mapping;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductMapper;
import graph.GraphNode;
import models.CategoryModel;

/** Turns loaded collection nodes into the collections the app stores (titles from the app's categories win). */
public final class ItemConverter {
    public static List<CategoryModel> convert(List items) {
        List<CategoryModel> collections = new ArrayList<>();
        // Items of other types are dropped silently. A null list throws.
        for (Object item : items) {
            if (item instanceof GraphNode.CollectionNode) {
                // Every node is mapped against the app's current categories.
                collections.add(ProductMapper.map((GraphNode.CollectionNode) item, BelritoApplication.instance.categories));
            } else if (item instanceof CategoryModel) {
                // Collections that are already converted pass through as they are.
                collections.add((CategoryModel) item);
            }
        }
        return collections;
    }
}
