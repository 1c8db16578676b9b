/*
 * Gson type token that holds the generic type ArrayList of CategoryItem.
 */
package analytics;

import java.util.ArrayList;

import categories.CategoryItem;

public class CategoryListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CategoryItem>> {
}
