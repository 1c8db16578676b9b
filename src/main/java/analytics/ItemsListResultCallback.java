/*
 * ResultListener that applies translations to a list of items before passing it on. On success it
 * turns the JSONObject in objects[0] and list into TranslationItems through applyWordTranslations,
 * applies them with applyCollectionTranslations, and passes on the same items reference.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.shopify.ResultListener;
import translation.TranslationItem;

public class ItemsListResultCallback implements ResultListener {
    public final ArrayList list;
    public final List items;
    public final ResultListener callback;

    public ItemsListResultCallback(ArrayList list, List items, ResultListener callback) {
        this.list = list;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // Success needs at least one argument with a JSONObject first; otherwise the index or
            // the cast throws.
            JSONObject obj = (JSONObject) objects[0];

            ArrayList<TranslationItem> parsedList = TranslationHelper.applyWordTranslations(obj, list);
            List obj1 = items;
            TranslationHelper.applyCollectionTranslations(obj1, parsedList);

            callback.onResult(true, obj1);
        } else {
            // On failure the items go on untranslated, still reported with true, so callback never
            // receives false from here.
            callback.onResult(true, items);
        }
    }
}
