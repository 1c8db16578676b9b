/*
 * Writes fetched translations into one product before handing it on. Product-group entries set the
 * title (keyName), the description (keyDesc), a variant type's value (keyVariantType, by position)
 * or a variant's selected option value (keyVariantInfo, by position and subPosition); other
 * entries are skipped.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import models.CartItem;
import models.CartVariantModel;
import model.Product;
import models.VariantType;
import translation.TranslationItem;
import app.shopify.ResultListener;

public class ProductUpdateCallback implements ResultListener {
    public final ArrayList keys;
    public final ResultListener callback;
    public final Product target;

    public ProductUpdateCallback(ArrayList arrayList, Product product, ResultListener resultListener) {
        this.keys = arrayList;
        this.target = product;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            // The product is changed in place, so the caller's reference also sees the translated
            // text.
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            Product product = this.target;
            while (it.hasNext()) {
                TranslationItem translationEntry = (TranslationItem) it.next();
                if (translationEntry.group.equals("product")) {
                    if (translationEntry.kind.equals("keyName")) {
                        product.setTitle(translationEntry.translation);
                    } else if (translationEntry.kind.equals("keyDesc")) {
                        product.setDescription(translationEntry.translation);
                    } else if (translationEntry.kind.equals("keyVariantType")) {
                        // position must be a valid index into getVariantTypes, or get throws.
                        product.getVariantTypes().get(translationEntry.position).setValue(translationEntry.translation);
                    } else if (translationEntry.kind.equals("keyVariantInfo")) {
                        // Example: position 1 with subPosition 0 sets the value of the first
                        // selected option of the second variant.
                        product.getVariants().get(translationEntry.position).getSelectedOptions().get(translationEntry.subPosition).setValue(translationEntry.translation);
                    }
                }
            }
            this.callback.onResult(true, product);
            return;
        }
        // On failure the untranslated product is still passed on, marked true.
        this.callback.onResult(true, this.target);
    }
}
