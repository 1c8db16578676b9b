/*
 * Carries a coupon code and an enabled flag into a completion callback, then passes both, with
 * success and results, to a DiscountResultTask run through the basket activity's runOnUiThread, so
 * any view changes happen on the UI thread.
 */
package app.callbacks4;

import app.shopify.ResultCallback;
import com.belrito.base.activity.CommonBasketActivity;

public final class BasketCouponCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final String couponCode;
    public final boolean enabled;

    public BasketCouponCallback(CommonBasketActivity activity, String couponCode, boolean enabled) {
        this.activity = activity;
        this.couponCode = couponCode;
        this.enabled = enabled;
    }

    @Override // app.shopify.ResultCallback
    public final void onComplete(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        String couponCode = this.couponCode;
        boolean enabled = this.enabled;
        commonBasketActivity.runOnUiThread(new DiscountResultTask(commonBasketActivity, success, couponCode, enabled, results));
    }
}
