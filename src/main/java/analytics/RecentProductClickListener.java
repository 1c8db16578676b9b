/*
 * Gives a tap on a recently viewed product the same handling a ShareClickListener gives. It builds
 * a new ShareClickListener from the adapter and product on every click and passes the tapped view
 * on.
 */
package analytics;

import android.view.View;

import model.Product;

/** A recently viewed product's tap opens the product (as ShareClickListener does). */
public final class RecentProductClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder.RecentlyViewedAdapter adapter;
    public final Product product;

    public RecentProductClickListener(ShowcaseSectionBuilder.RecentlyViewedAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        new ShareClickListener(adapter, product).onClick(view);
    }
}
