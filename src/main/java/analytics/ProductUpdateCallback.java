package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import g9.CartItem;
import g9.CartVariantModel;
import g9.Product;
import g9.VariantType;
import p9.TranslationEntry;
import app.shopify.ResultListener;

/**
 * Applies fetched word translations to one product, then always reports back to the callback.
 */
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
            // results[0] must be the translation JSON; a missing or differently typed first result
            // throws here.
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            Product product = this.target;
            while (it.hasNext()) {
                TranslationEntry translationEntry = (TranslationEntry) it.next();
                // Entries of other types are skipped, so one shared key list can serve several
                // content kinds.
                if (translationEntry.type.equals("product")) {
                    if (translationEntry.key.equals("keyName")) {
                        // keyName and keyDesc set product fields; variant keys index into lists
                        // and throw if the index is out of range.
                        product.setName(translationEntry.value);
                    } else if (translationEntry.key.equals("keyDesc")) {
                        product.setDescription(translationEntry.value);
                    } else if (translationEntry.key.equals("keyVariantType")) {
                        ((VariantType) product.getVariantTypes().get(translationEntry.itemIndex)).setValue(translationEntry.value);
                    } else if (translationEntry.key.equals("keyVariantInfo")) {
                        ((CartVariantModel) ((CartItem) product.getCartItems().get(translationEntry.itemIndex)).getVariants().get(translationEntry.variantIndex)).setValue(translationEntry.value);
                    }
                }
            }
            // The product passed on is the same instance, now modified in place.
            this.callback.onResult(true, product);
            return;
        }
        // On failure the untranslated product is still reported with true, so callers cannot tell
        // the two cases apart.
        this.callback.onResult(true, this.target);
    }
}
