/*
 * Opens a category screen once a step that reports a boolean succeeds. It looks the category up by
 * id in the default Realm, stores it in the AtomicReference, adds its id to the intent when one is
 * found, and calls AppUtils.openCategoryScreen with the saved title, label, items, filter and tag.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import models.CategoryModel;
import models.ProductFilter;

public final class CategoryIntentCallback implements BooleanCallback {
    /**
     * Supplied by the creator, so the category found here is visible to the creator after the
     * callback runs.
     */
    public final AtomicReference categoryRef;
    public final String categoryId;
    public final Intent intent;
    public final Context context;
    public final String title;
    public final String label;
    public final ArrayList items;
    public final ProductFilter productFilter;
    public final String tag;

    public CategoryIntentCallback(AtomicReference categoryRef, String categoryId, Intent intent, Context context, String title, String label, ArrayList items, ProductFilter productFilter, String tag) {
        this.categoryRef = categoryRef;
        this.categoryId = categoryId;
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.label = label;
        this.items = items;
        this.productFilter = productFilter;
        this.tag = tag;
    }

    @Override
    public final void onResult(boolean success) {
        AtomicReference categoryRef = this.categoryRef;
        String categoryId = this.categoryId;
        Intent intent = this.intent;
        Context context = this.context;
        String title = this.title;
        String label = this.label;
        ArrayList items = this.items;
        ProductFilter productFilter = this.productFilter;
        String tag = this.tag;
        if (success) {
            categoryRef.set(ProductRepository.getCategoryById(io.realm.Realm.getDefaultInstance(), categoryId));
            // A missing category leaves the intent without a categoryId extra, but the screen
            // still opens; on failure nothing happens at all.
            if (categoryRef.get() != null) {
                intent.putExtra("categoryId", ((CategoryModel) categoryRef.get()).getId());
            }
            AppUtils.openCategoryScreen(context, title, label, items, productFilter, tag, intent);
        }
    }
}
