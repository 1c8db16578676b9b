/*
 * Bridges the listener passed to CheckoutService.prepareCheckout back to the basket activity:
 * onResult wraps the success flag, results and the remembered webCheckout choice in a
 * CheckoutResumeTask. That task is posted with runOnUiThread, so it runs on the main thread
 * whichever thread delivers the result.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultListener;

public final class BasketResultCallback2 implements ResultListener {
    public final CommonBasketActivity.StockCheckCallback owner;
    public final boolean webCheckout;

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity.StockCheckCallback callback = owner;
        boolean webCheckout = this.webCheckout;
        callback.this$0.runOnUiThread(new CheckoutResumeTask(callback, success, webCheckout, results));
    }

    public BasketResultCallback2(CommonBasketActivity.StockCheckCallback owner, boolean webCheckout) {
        this.owner = owner;
        this.webCheckout = webCheckout;
    }
}
