/*
 * Forwards a completed result and the stored flag to a DiscountResultRunnable through the basket
 * activity's runOnUiThread, which runs it at once when already on the UI thread and queues it
 * otherwise.
 */
package app.callbacks4;

import app.shopify.ResultCallback;
import com.belrito.base.activity.CommonBasketActivity;

public final class BasketCallback3 implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean flag;

    public BasketCallback3(CommonBasketActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override // app.shopify.ResultCallback
    public final void onComplete(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean flag = this.flag;
        commonBasketActivity.runOnUiThread(new DiscountResultRunnable(commonBasketActivity, success, flag, results));
    }
}
