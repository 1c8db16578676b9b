/*
 * Handles a product-detail result for the activity reached through owner.listener. On success it
 * loads the detail for the two stored ids; otherwise it shows a generic error warning.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductDetailCallback;

import analytics.DialogHelper;
import com.belrito.R;

public final class ProductDetailResultRunnable implements Runnable {
    public final ProductDetailCallback owner;
    public final boolean success;
    public final long firstId;
    public final long secondId;

    @Override
    public void run() {
        ProductDetailCallback owner = this.owner;
        boolean success = this.success;
        long firstId = this.firstId;
        long secondId = this.secondId;
        if (success) {
            CustomizeProductDetailActivity customizeProductDetailActivity = owner.listener.activity;
            // Both ids are passed in the order stored, with 0 as the third argument.
            customizeProductDetailActivity.loadProductDetail(firstId, secondId, 0);
        } else {
            DialogHelper dialogHelper = new DialogHelper(owner.listener.activity);
            // The warning's button reads OK and runs ScreenRunnable kind 0 for the same activity,
            // with false as the last argument.
            dialogHelper.showWarningDialog(owner.listener.activity.getString(R.string.ann_error_has_occured), owner.listener.activity.getString(R.string.button_title_ok), new ScreenRunnable(owner.listener.activity, 0), false);
        }
    }

    public ProductDetailResultRunnable(ProductDetailCallback owner2, boolean success2, long firstId2, long secondId2) {
        this.owner = owner2;
        this.success = success2;
        this.firstId = firstId2;
        this.secondId = secondId2;
    }
}
