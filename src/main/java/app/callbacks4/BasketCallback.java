/*
 * Result callback that passes its boolean result, together with the flag captured at construction,
 * to a CheckoutDialogRunnable for the basket activity.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import analytics.ResultCallback;

public final class BasketCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean enabled;

    @Override
    public final void onResult2(boolean z10) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean z11 = this.enabled;
        // runOnUiThread makes the runnable execute on the activity's main thread, whichever thread
        // calls onResult2.
        commonBasketActivity.runOnUiThread(new CheckoutDialogRunnable(commonBasketActivity, z10, z11));
    }

    public BasketCallback(CommonBasketActivity commonBasketActivity, boolean z10) {
        this.activity = commonBasketActivity;
        this.enabled = z10;
    }
}
