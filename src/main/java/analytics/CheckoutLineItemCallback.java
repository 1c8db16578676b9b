/*
 * Applies translated text to checkout line items once a translation request returns, then passes
 * the list to a downstream listener. onResult reads the JSON from the first argument and matches
 * it against the stored templates to get translation items. It writes each translation into the
 * title of the line item, or the title of its variant, at that item's index. The list is changed
 * in place, and it is passed on whether or not the request succeeded.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import graph.GraphNode;
import graphql.ResponseData;
import translation.TranslationItem;
import app.shopify.ResultListener;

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
            // Each returned item carries a group, a kind, an index into lineItems and the
            // translated text.
            ArrayList<TranslationItem> models = TranslationHelper.applyWordTranslations(object, templates);
            List items = lineItems;
            for (TranslationItem model : models) {
                // Only the checkoutLineItem group is used: keyName replaces the item's own title,
                // keyVariantType replaces its variant's title, and any other kind is skipped.
                if (model.group.equals("checkoutLineItem")) {
                    if (model.kind.equals("keyName")) {
                        String value = model.translation;
                        // The index must be inside lineItems and the element there must be a
                        // basket item, or get or the cast throws.
                        ResponseData responseData = (GraphNode.BasketItem) items.get(model.index);
                        responseData.responseData.put(responseData.getFieldKey("title"), value);
                    } else {
                        if (model.kind.equals("keyVariantType")) {
                            String value = model.translation;
                            GraphNode.BasketItem item = (GraphNode.BasketItem) items.get(model.index);
                            ResponseData responseData = item.getVariant();
                            responseData.responseData.put(responseData.getFieldKey("title"),
                                    value);
                        }
                    }
                }
            }
            callback.onResult(true, items);
        } else {
            // On failure the untouched list is still delivered and flagged true, so the caller
            // receives items from both branches.
            callback.onResult(true, lineItems);
        }
    }
}
