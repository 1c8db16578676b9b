/*
 * Click listener for a recently viewed product. It records a showcase item view for the product's
 * handle, with null as the second value. It then asks the adapter's ShowcaseSectionBuilder to open
 * product detail for that single handle.
 */
package analytics;

import android.view.View;

import model.Product;

public final class ShareClickListener implements View.OnClickListener {

    public final Product product;
    public final ShowcaseSectionBuilder.RecentlyViewedAdapter adapter;

    @Override
    public final void onClick(View v) {
        ShowcaseSectionBuilder.RecentlyViewedAdapter adapter = this.adapter;
        Product product = this.product;
        ShowcaseSectionBuilder builder = adapter.builder;
        AnalyticsTracker.getInstance().trackShowcaseItemView(product.getHandle(), null);
        builder.openProductDetail(new String[]{product.getHandle()});
    }

    public ShareClickListener(ShowcaseSectionBuilder.RecentlyViewedAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }
}
