/*
 * Binds a featured-product list and an optional title into a basket holder's view by copying the
 * list and handing the copy to the adapter's bindFeaturedProducts together with the holder's
 * itemView.
 */
package app.listeners;

import android.text.TextUtils;

import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

public final class FeaturedProductBinder implements Runnable {

    public final CommonBasketAdapter2 adapter;

    public final List list;

    public final String text;

    public final BelritoTextView textView;

    public final CommonBasketAdapter2.FeaturedProductHolder holder;

    public FeaturedProductBinder(final CommonBasketAdapter2 adapter,
                                 final List list,
                                 final String text,
                                 final BelritoTextView textView,
                                 final CommonBasketAdapter2.FeaturedProductHolder holder) {
        super();

        this.adapter = adapter;
        this.list = list;
        this.text = text;
        this.textView = textView;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The list is copied into a fresh ArrayList, so a null source becomes an empty list and
        // the adapter never receives the caller's list object itself.
        final ArrayList featuredProduct = new ArrayList<>();

        if (this.list != null) {
            featuredProduct.addAll(
                this.list
            );
        }

        // A null or empty text leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(this.text)) {
            this.textView.setText(
                this.text
            );
        }

        this.adapter.bindFeaturedProducts(featuredProduct, this.holder.itemView);
    }
}
