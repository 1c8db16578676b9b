/*
 * Writes fetched translations into order line items before passing the order list on. Only entries
 * in the order group are used: index picks the order and position picks the line item edge.
 * keyName replaces the item's title and keyVariantType replaces its variant's title, both by
 * writing straight into the node's response map.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import graph.GraphNode.OrderEntry;
import graph.GraphNode.LineItemEntry;
import graphql.ResponseData;
import translation.TranslationItem;
import app.shopify.ResultListener;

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
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            List list = this.orders;
            while (it.hasNext()) {
                TranslationItem translationEntry = (TranslationItem) it.next();
                if (translationEntry.group.equals("order")) {
                    if (translationEntry.kind.equals("keyName")) {
                        String value = translationEntry.translation;
                        ResponseData fields = ((OrderEntry) list.get(translationEntry.index)).getOrder().getLineItems().getEdges().get(translationEntry.position).getNode();
                        // The value is stored under the key that getFieldKey returns for title,
                        // not under the plain field name.
                        fields.responseData.put(fields.getFieldKey("title"), value);
                    } else if (translationEntry.kind.equals("keyVariantType")) {
                        String value = translationEntry.translation;
                        // Example: index 0 with position 2 targets the third line item of the
                        // first order and sets its variant's title.
                        ResponseData nestedFields = ((OrderEntry) list.get(translationEntry.index)).getOrder().getLineItems().getEdges().get(translationEntry.position).getNode().getVariant();
                        nestedFields.responseData.put(nestedFields.getFieldKey("title"), value);
                    }
                }
            }
            this.callback.onResult(true, list);
            return;
        }
        // On failure the untranslated orders are still passed on, marked true.
        this.callback.onResult(true, this.orders);
    }
}
