package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ca.GraphNode;
import fa.ResponseData;
import p9.TranslationEntry;
import app.shopify.ResultListener;

/**
 * Writes translated titles into basket items and their variants by index, then reports success
 * either way.
 */
public class CheckoutLineItemCallback implements ResultListener {
    public final ArrayList templates;
    public final List lineItems;
    public final ResultListener callback;

    public CheckoutLineItemCallback(ArrayList tmp, List items, ResultListener callback) {
        this.templates = tmp;
        this.lineItems = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... data) {
        if (result) {
            JSONObject object = (JSONObject) data[0];
            // Each entry's index must be within lineItems, or get throws.
            ArrayList<TranslationEntry> models = TranslationHelper.parseTranslationResults(object, templates);
            List items = lineItems;
            for (TranslationEntry model : models) {
                // Entries of other types are ignored.
                if (model.type.equals("checkoutLineItem")) {
                    if (model.key.equals("keyName")) {
                        String value = model.value;
                        ResponseData responseData = (GraphNode.BasketItem) items.get(model.index);
                        // keyName sets the basket item's own title.
                        responseData.values.put(responseData.keyOf("title"), value);
                    } else {
                        if (model.key.equals("keyVariantType")) {
                            String value = model.value;
                            GraphNode.BasketItem item = (GraphNode.BasketItem) items.get(model.index);
                            // keyVariantType sets the title of the item's variant, not the item.
                            ResponseData responseData = item.getVariant();
                            responseData.values.put(responseData.keyOf("title"),
                                    value);
                        }
                    }
                }
            }
            callback.onResult(true, items);
        } else {
            // Failure passes the unchanged list as success so the screen still renders.
            callback.onResult(true, lineItems);
        }
    }
}
