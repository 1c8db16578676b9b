/*
 * Applies fetched translations to a single page and passes it on: page-group entries of kind
 * keyName set its title, keyDesc sets its content, and all other entries are ignored.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import model.PageInfo;
import translation.TranslationItem;
import app.shopify.ResultListener;

public class PageUpdateCallback implements ResultListener {
    public final ArrayList keys;
    public final ResultListener callback;
    public final PageInfo page;

    public PageUpdateCallback(ArrayList arrayList, PageInfo pageInfo, ResultListener resultListener) {
        this.keys = arrayList;
        this.page = pageInfo;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            // results[0] must hold the translation JSON; the page is changed in place, so the
            // caller's object sees the new text.
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            PageInfo pageInfo = this.page;
            while (it.hasNext()) {
                TranslationItem translationEntry = (TranslationItem) it.next();
                if (translationEntry.group.equals("page")) {
                    if (translationEntry.kind.equals("keyName")) {
                        pageInfo.setTitle(translationEntry.translation);
                    } else if (translationEntry.kind.equals("keyDesc")) {
                        pageInfo.setContent(translationEntry.translation);
                    }
                }
            }
            this.callback.onResult(true, pageInfo);
            return;
        }
        // Without translations the unchanged page is still reported with true.
        this.callback.onResult(true, this.page);
    }
}
