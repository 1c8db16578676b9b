/*
 * Turns a finished result into a CheckoutResultRunnable carrying the basket activity, success, the
 * stored refresh flag and the results, and runs it through runOnUiThread, which executes at once
 * on the UI thread or queues it from another thread.
 */
package app.callbacks4;

import app.shopify.ResultListener;
import com.belrito.base.activity.CommonBasketActivity;

public final class BasketRefreshCallback3 implements ResultListener {
    public final CommonBasketActivity activity;
    public final boolean refresh;

    public BasketRefreshCallback3(CommonBasketActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override // app.shopify.ResultListener
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean refresh = this.refresh;
        commonBasketActivity.runOnUiThread(new CheckoutResultRunnable(commonBasketActivity, success, refresh, results));
    }
}
