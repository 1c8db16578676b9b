/*
 * Applies fetched word translations to a list of articles, then passes the list to the wrapped
 * listener. Entries in the blog group pick an article by index and replace its title (keyName) or
 * its content (keyDesc); other groups and kinds are skipped.
 */
package analytics;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import model.Article;
import translation.TranslationItem;
import app.shopify.ResultListener;

public class BlogUpdateCallback implements ResultListener {
    public final ArrayList keys;
    public final List items;
    public final ResultListener callback;

    public BlogUpdateCallback(ArrayList list, List list2, ResultListener resultListener) {
        this.keys = list;
        this.items = list2;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            // results[0] must be the translation JSON, and each returned entry's index must be a
            // valid position in items.
            Iterator it = TranslationHelper.applyWordTranslations((JSONObject) results[0], this.keys).iterator();
            List list = this.items;
            while (it.hasNext()) {
                TranslationItem translationEntry = (TranslationItem) it.next();
                if (translationEntry.group.equals("blog")) {
                    if (translationEntry.kind.equals("keyName")) {
                        ((Article) list.get(translationEntry.index)).setTitle(translationEntry.translation);
                    } else if (translationEntry.kind.equals("keyDesc")) {
                        ((Article) list.get(translationEntry.index)).setContent(translationEntry.translation);
                    }
                }
            }
            this.callback.onResult(true, list);
            return;
        }
        // Without translations the untouched list is still passed on with true, so the caller gets
        // the articles either way.
        this.callback.onResult(true, this.items);
    }
}
