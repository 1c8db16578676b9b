/*
 * Relays a basket result to the UI thread by running a BasketLoadRunnable with the stored activity
 * and refresh flag.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultListener;

public final class BasketRefreshCallback2 implements ResultListener {
    public final CommonBasketActivity activity;
    public final boolean refresh;

    @Override
    public void onResult(boolean success, Object[] result) {
        CommonBasketActivity activity2 = this.activity;
        boolean refresh2 = this.refresh;
        activity2.runOnUiThread(new BasketLoadRunnable(activity2, refresh2));
    }

    public BasketRefreshCallback2(CommonBasketActivity commonBasketActivity, boolean refresh) {
        this.activity = commonBasketActivity;
        this.refresh = refresh;
    }
}
