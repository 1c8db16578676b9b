/*
 * Copies translated category titles from one list onto another once a translation response
 * arrives. The response JSON is matched against the templates, and applyCollectionTranslations
 * writes the translations into the items list. Each item's title is then copied to every target
 * with the same id. Only the target list is passed on; on failure the listener gets false and no
 * arguments.
 */
package analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import models.CategoryModel;
import app.shopify.ResultListener;

public final class MergeItemsCallback implements ResultListener {
    public final ArrayList templates;
    public final ArrayList items;
    public final List targets;
    public final ResultListener callback;

    @Override
    public final void onResult(boolean success, Object[] args) {
        ArrayList list = this.templates;
        List translated = this.items;
        List targetList = this.targets;
        ResultListener listener = this.callback;
        if (success) {
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject json = (JSONObject) args[0];
            ArrayList tmpList = TranslationHelper.applyTranslations(json, list);
            TranslationHelper.applyCollectionTranslations(translated, tmpList);
            Iterator iteratorTranslated = translated.iterator();
            // The nested scan compares every translated item with every target, so the work grows
            // as items times targets.
            while (iteratorTranslated.hasNext()) {
                CategoryModel categoryModel = (CategoryModel) iteratorTranslated.next();
                Iterator iteratorTargets = targetList.iterator();
                while (iteratorTargets.hasNext()) {
                    CategoryModel categoryModel2 = (CategoryModel) iteratorTargets.next();
                    // getId of each translated item must not be null, or equals throws. A target
                    // matched by several items keeps the title of the last match, for example the
                    // third of three items sharing its id.
                    if (categoryModel.getId().equals(categoryModel2.getId())) {
                        categoryModel2.setTitle(categoryModel.getTitle());
                    }
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            listener.onResult(true, targetList);
        } else {
            // Unlike the other translation callbacks here, failure is reported as false and no
            // list is supplied.
            listener.onResult(false);
        }
    }

    public MergeItemsCallback(ArrayList arrayList, ArrayList arrayList2, List list, ResultListener listener) {
        this.templates = arrayList;
        this.items = arrayList2;
        this.targets = list;
        this.callback = listener;
    }
}
