package analytics;

import java.util.ArrayList;

import categories.CategoryItem;

/**
 * Subclassing keeps the full ArrayList<CategoryItem> type in this class's signature, which a plain
 * class literal loses to erasure.
 */
public class CategoryListTypeToken extends a7.a_2<ArrayList<CategoryItem>> {
}
