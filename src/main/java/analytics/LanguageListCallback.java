/*
 * Turns a JSON object with language_from and languages fields into a list of language strings and
 * hands it to the wrapped listener. The source language is stored through ProductRepository and
 * listed first, and each target language then follows once. A failed result is passed on as
 * onResult(false).
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shopify.ResultListener;

public class LanguageListCallback implements ResultListener {
    public final ResultListener callback;

    public LanguageListCallback (ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... callbackObject) {
        if (isSuccess) {
            // On success the first result must be a JSONObject; any other type throws
            // ClassCastException here, outside the try.
            JSONObject jsonObject = (JSONObject) callbackObject[0];
            ArrayList<String> languages = new ArrayList<>();
            try {
                if (jsonObject.has("language_from")) {
                    ProductRepository.saveLanguageFrom(jsonObject.getString("language_from"));
                    languages.add(jsonObject.getString("language_from"));
                }

                if (jsonObject.has("languages")) {
                    JSONArray translations = jsonObject.getJSONArray("languages");

                    for (int i = 0; i < translations.length(); i++) {
                        JSONObject jObj = (JSONObject) translations.get(i);

                        if (jObj.has("language_to")) {
                            // Duplicates are dropped, so
                            // {"language_from":"en","languages":[{"language_to":"fr"},{"language_to":"en"}]}
                            // yields ["en","fr"].
                            if (!languages.contains(jObj.getString("language_to"))) {
                                languages.add(jObj.getString("language_to"));
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }

            // A parse failure partway is swallowed, and the languages gathered so far are still
            // reported with true.
            callback.onResult(true, languages);
        } else {
            callback.onResult(false);
        }
    }
}
