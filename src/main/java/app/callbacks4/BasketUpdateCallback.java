/*
 * Forwards a basket update result, with its success flag and args unchanged, to ActivityRunnable
 * type 0 on the basket activity's UI thread.
 */
package app.callbacks4;

import app.shopify.ResultListener;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketUpdateCallback implements ResultListener {

    private final CommonBasketActivity activity;

    public BasketUpdateCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity basket = activity;

        basket.runOnUiThread(new ActivityRunnable(basket, success, args, 0));
    }
}
