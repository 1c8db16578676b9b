/*
 * Finishes a single-variant add on the UI thread. It dismisses the progress dialog, then either
 * records the item in the basket and moves to the basket screen, or asks the activity to retry
 * with the same ids and quantity.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;

import analytics.AppUtils;
import events.BasketUpdatedEvent;

public final class ProductAddResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final long productId;
    public final int quantity;
    public final boolean success;
    public final long variantId;

    public ProductAddResultRunnable(CustomizeProductDetailActivity customizeProductDetailActivity, boolean success, long productId, long variantId, int quantity) {
        this.activity = customizeProductDetailActivity;
        this.success = success;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity customizeProductDetailActivity = this.activity;
        boolean success = this.success;
        long productId = this.productId;
        long variantId = this.variantId;
        int quantity = this.quantity;
        // The dialog is dismissed before either path, so it never stays up after a result arrives.
        customizeProductDetailActivity.progressDialog.dismiss();
        if (success) {
            // Adds the chosen variant in the requested quantity.
            BelritoApplication.instance.addToBasket(AppUtils.findVariant(String.valueOf(variantId)), quantity);
            // The event is posted after the basket change, so subscribers see the new contents.
            // The basket activity class is then looked up by the "basket" key and started, and
            // this screen finishes so that back does not return to it.
            EventBus.getDefault().post(new BasketUpdatedEvent());
            Class<?> clazz = AppUtils.getActivityClass("basket", false);
            customizeProductDetailActivity.startActivity(new Intent(customizeProductDetailActivity, clazz));
            customizeProductDetailActivity.finish();
        } else {
            // The retry takes variantId before productId, the reverse of this class's constructor
            // order.
            customizeProductDetailActivity.retryAddToBasket(variantId, productId, quantity);
        }
    }
}
