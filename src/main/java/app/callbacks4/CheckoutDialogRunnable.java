/*
 * Acts on the result of a checkout attempt for the basket screen. Success shows the order-success
 * dialog, built from the activity's order info. Failure hands the cash choice back to the activity
 * so it can retry.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;

public final class CheckoutDialogRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean cash;
    public final boolean success;

    public CheckoutDialogRunnable(CommonBasketActivity commonBasketActivity, boolean success, boolean cash) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.cash = cash;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        boolean cash = this.cash;
        // The cash flag is only used on the failure path; success ignores it.
        if (!success) {
            commonBasketActivity.retryCheckout(cash);
        } else {
            new DialogHelper(commonBasketActivity.getActivityContext()).showOrderSuccessDialog(commonBasketActivity.getOrderInfo());
        }
    }
}
