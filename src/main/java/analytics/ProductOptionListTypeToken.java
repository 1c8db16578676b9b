/*
 * Gson type token that holds the generic type ArrayList of ProductOption.
 */
package analytics;

import java.util.ArrayList;

import options.ProductOption;

public class ProductOptionListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ProductOption>> {
}
