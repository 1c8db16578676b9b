/*
 * Applies translations to a social links model when a translation response arrives. The JSON in
 * the first argument is run through applyTranslations with the templates. The result is then
 * applied to the target model by applyFastActionTranslations. The same model instance is passed to
 * the listener in both branches.
 */
package analytics;

import java.util.ArrayList;

import org.json.JSONObject;

import model.SocialLinksModel;
import app.shopify.ResultListener;

public final class JsonMergeCallback implements ResultListener {
    public final ArrayList templates;
    public final SocialLinksModel target;
    public final ResultListener callback;

    @Override
    public final void onResult(boolean success, Object[] args) {
        ArrayList list = this.templates;
        SocialLinksModel model = this.target;
        ResultListener listener = this.callback;

        if (success) {
            JSONObject json = (JSONObject) args[0];
            ArrayList tmpList = TranslationHelper.applyTranslations(json, list);
            TranslationHelper.applyFastActionTranslations(model, tmpList);
            listener.onResult(true, model);
        } else {
            // A failed request still reports true, handing on the model with its untranslated
            // values.
            listener.onResult(true, model);
        }
    }

    public JsonMergeCallback(ArrayList arrayList, SocialLinksModel model,
    ResultListener listener) {
        this.templates = arrayList;
        this.target = model;
        this.callback = listener;
    }
}
