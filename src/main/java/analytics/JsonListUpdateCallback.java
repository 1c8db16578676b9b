/*
 * Translates a list of menu items when a translation response arrives, then forwards the list. The
 * JSON in the first argument is matched against the templates to build translation items.
 * applyMenuTranslations then writes those items into the list in place before the wrapped listener
 * receives it.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import translation.TranslationItem;
import app.shopify.ResultListener;

public class JsonListUpdateCallback implements ResultListener {
    public final ArrayList templates;
    public final List items;
    public final ResultListener callback;

    public JsonListUpdateCallback(ArrayList texts, List items, ResultListener callback) {
        this.templates = texts;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccessful, @Nullable Object... input) {
        if (isSuccessful) {
            ArrayList<TranslationItem> models = TranslationHelper.applyWordTranslations((JSONObject) input[0], templates);
            List items = this.items;
            TranslationHelper.applyMenuTranslations(items, models);
            callback.onResult(true, items);
        } else {
            // On failure the list is forwarded unchanged and still flagged true, so the next step
            // continues with the original text.
            callback.onResult(true, items);
        }
    }
}
