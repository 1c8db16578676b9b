/*
 * Writes a translation response into a list of products, then hands the list on. On success the
 * JSON in results[0] is matched against keys to give entries. Each entry of the product group
 * updates the product at its index, and its kind decides which field changes.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.shopify.ResultListener;
import model.Product;
import models.CartItem;
import models.CartVariantModel;
import models.VariantType;
import translation.TranslationItem;

/**
 * ProductUpdateCallback for a list: each translated text goes to the product at its index, then
 * the same list is reported (untranslated on failure, still as success).
 */
public class ProductListUpdateCallback implements ResultListener {
    public final ArrayList keys;
    public final List<Product> products;
    public final ResultListener callback;

    public ProductListUpdateCallback(ArrayList keys, List<Product> products, ResultListener callback) {
        this.keys = keys;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            // When success is true, results[0] must be a JSONObject; any other type throws a
            // ClassCastException.
            for (Object item : TranslationHelper.applyWordTranslations((JSONObject) results[0], keys)) {
                TranslationItem entry = (TranslationItem) item;
                // Entries whose group is anything other than "product" are skipped.
                if (!entry.group.equals("product")) {
                    continue;
                }
                // entry.index must lie within products, and position and subPosition within that
                // product's lists. Otherwise get throws an IndexOutOfBoundsException.
                Product product = products.get(entry.index);
                if (entry.kind.equals("keyName")) {
                    product.setTitle(entry.translation);
                } else if (entry.kind.equals("keyDesc")) {
                    product.setDescription(entry.translation);
                } else if (entry.kind.equals("keyVariantType")) {
                    product.getVariantTypes().get(entry.position).setValue(entry.translation);
                } else if (entry.kind.equals("keyVariantInfo")) {
                    product.getVariants().get(entry.position).getSelectedOptions().get(entry.subPosition).setValue(entry.translation);
                }
            }
        }
        callback.onResult(true, products);
    }
}
