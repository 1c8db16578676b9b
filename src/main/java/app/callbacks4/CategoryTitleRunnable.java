/*
 * Sets a text view to a category's title, looked up by id, but only when the flag is set. The
 * Realm read and the view update both happen inside run(), so they happen on whichever thread
 * executes this runnable.
 */
package app.callbacks4;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrito.base.view.BelritoTextView;

import analytics.ProductRepository;
import io.realm.Realm;
import models.CategoryModel;

public final class CategoryTitleRunnable implements Runnable {
    public final String categoryId;
    public final boolean flag;
    public final BelritoTextView textView;

    public CategoryTitleRunnable(boolean flag, String categoryId, BelritoTextView belritoTextView) {
        this.flag = flag;
        this.categoryId = categoryId;
        this.textView = belritoTextView;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        String categoryId = this.categoryId;
        TextView textView = this.textView;
        if (flag) {
            // The category is looked up fresh from the Realm instance returned by Realm.getDefaultInstance().
            CategoryModel category = ProductRepository.findCategory(Realm.getDefaultInstance(), categoryId);
            // A missing category or an empty title leaves the view's current text unchanged. With
            // flag false, nothing is read at all.
            if (category != null && !TextUtils.isEmpty(category.getTitle())) {
                textView.setText(category.getTitle());
            }
        }
    }
}
