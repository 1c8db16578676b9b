/*
 * Closes the given dialog and, when success is true, opens the product detail screen for the
 * product in a recommended-products row. The product id comes from the adapter's product list at
 * the holder's position.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.adapter.RecommendedProductsAdapter;

import analytics.AppUtils;

public final class ProductOpenRunnable implements Runnable {

    public final RecommendedProductsAdapter.RecommendedProductHolder holder;

    public final AlertDialog dialog;

    public final boolean success;

    public ProductOpenRunnable(final RecommendedProductsAdapter.RecommendedProductHolder holder,
                               final AlertDialog dialog,
                               final boolean success) {
        super();

        this.holder = holder;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        final int viewType = RecommendedProductsAdapter.RecommendedProductHolder.viewType;

        // The dialog is dismissed in both outcomes, before any navigation.
        this.dialog.dismiss();

        if (this.success) {
            final Intent intent = new Intent(
                this.holder.adapter.context,
                AppUtils.getActivityClass("productDetail", true)
            );

            // The product is looked up by the holder's adapter position at run time rather than a
            // captured index, so it follows where the row sits when this runs.
            intent.putExtra("productId", this.holder.adapter.products.get(this.holder.getAdapterPosition()).getId());
            // The list extra holds only this one product id.
            intent.putExtra(
                "productIdList",
                new String[]{this.holder.adapter.products.get(this.holder.getAdapterPosition()).getId()}
            );

            this.holder.adapter.context.startActivity(intent);
        }
    }
}
