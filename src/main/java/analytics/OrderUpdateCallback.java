package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import ca.GraphNode.OrderLineItem;
import ca.GraphNode.OrderVariant;
import fa.ResponseData;
import p9.TranslationEntry;
import app.shopify.ResultListener;

/**
 * Translates order line item variant titles in place, then reports the order list.
 */
public class OrderUpdateCallback implements ResultListener {
    public final ArrayList keys;
    public final ResultListener callback;
    public final List orders;

    public OrderUpdateCallback(ArrayList arrayList, List list, ResultListener resultListener) {
        this.keys = arrayList;
        this.orders = list;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            // results[0] must be the translation JSON object.
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            List list = this.orders;
            while (it.hasNext()) {
                TranslationEntry translationEntry = (TranslationEntry) it.next();
                if (translationEntry.type.equals("order")) {
                    if (translationEntry.key.equals("keyName")) {
                        String value = translationEntry.value;
                        // index picks the line item and itemIndex picks the variant; either out of
                        // range throws.
                        ResponseData fields = ((OrderVariant) ((OrderLineItem) list.get(translationEntry.index)).getProduct().getVariants().getItems().get(translationEntry.itemIndex)).getFields();
                        // Writes under the key that the fields object maps "title" to, not under a
                        // literal "title".
                        fields.values.put(fields.keyFor("title"), value);
                    } else if (translationEntry.key.equals("keyVariantType")) {
                        String value = translationEntry.value;
                        // keyVariantType writes the title of the nested field set instead of the
                        // variant's own.
                        ResponseData nestedFields = ((OrderVariant) ((OrderLineItem) list.get(translationEntry.index)).getProduct().getVariants().getItems().get(translationEntry.itemIndex)).getFields().getNested();
                        nestedFields.values.put(nestedFields.keyFor("title"), value);
                    }
                }
            }
            this.callback.onResult(true, list);
            return;
        }
        // Failure still reports true with the untranslated orders.
        this.callback.onResult(true, this.orders);
    }
}
