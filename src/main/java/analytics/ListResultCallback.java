/*
 * ResultListener that applies translations to a social-links model before passing it on: on
 * success the JSONObject in objects[0] and list become TranslationItems,
 * applyFastActionTranslations applies them, and callback gets the same source object.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.shopify.ResultListener;
import model.SocialLinksModel;
import translation.TranslationItem;

public class ListResultCallback implements ResultListener {
    public final ArrayList list;
    public final SocialLinksModel source;
    public final ResultListener callback;

    public ListResultCallback(ArrayList list, SocialLinksModel source, ResultListener callback) {
        this.list = list;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // Success needs a JSONObject as the first argument, or the index or the cast throws.
            JSONObject obj = (JSONObject) objects[0];

            ArrayList<TranslationItem> parsedList = TranslationHelper.applyWordTranslations(obj, list);

            SocialLinksModel obj1 = source;
            TranslationHelper.applyFastActionTranslations(obj1, parsedList);

            callback.onResult(true, obj1);
        } else {
            // On failure source goes on untranslated, still reported with true, so callback never
            // receives false from here.
            callback.onResult(true, source);
        }
    }
}
