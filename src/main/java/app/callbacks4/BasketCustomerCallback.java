package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultCallback;

/** The customer's email is on the checkout now: the basket's lines and totals are shown again. */
public final class BasketCustomerCallback implements ResultCallback {
    public final CommonBasketActivity activity;

    public BasketCustomerCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // Views are touched only on the UI thread. Success is not read, so the summary and cart
        // refresh after a failure too.
        activity.runOnUiThread(() -> {
            activity.updateSummary();
            activity.updateCart();
        });
    }
}
