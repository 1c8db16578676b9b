/*
 * Translates a list of menu items once a translation response arrives. The JSON from the first
 * argument and the templates go through applyTranslations. applyMenuTranslations then writes the
 * results into the items in place, and the same list goes to the listener.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.shopify.ResultListener;

public final class JsonUpdateCallback implements ResultListener {
    public final ArrayList templates;
    public final List items;
    public final ResultListener callback;

    @Override
    public final void onResult(boolean success, Object[] args) {
        ArrayList list = this.templates;
        List itemList = this.items;
        ResultListener listener = this.callback;
        if (success) {
            JSONObject json = (JSONObject) args[0];
            ArrayList tmpList = TranslationHelper.applyTranslations(json, list);
            TranslationHelper.applyMenuTranslations(itemList, tmpList);
            listener.onResult(true, itemList);
        } else {
            // On failure the list is handed on untouched and flagged true, so callers always get a
            // list back.
            listener.onResult(true, itemList);
        }
    }

    public JsonUpdateCallback(ArrayList arrayList, List itemList, ResultListener listener) {
        this.templates = arrayList;
        this.items = itemList;
        this.callback = listener;
    }
}
