/*
 * Finishes a checkout on the basket activity. It always hides the progress layout and clears the
 * static checkoutInProgress flag, and only when flag is true empties the cart and shows the
 * order-success dialog.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;

public final class BasketFailureRunnable implements Runnable {

    public final CommonBasketActivity activity; public final boolean flag;
    public BasketFailureRunnable(CommonBasketActivity activity, boolean flag) {
        this.activity = activity; this.flag = flag;
    }

    @Override public final void run() {

        CommonBasketActivity activity = this.activity; boolean flag = this.flag;
        activity.progressLayout.setVisibility(View.GONE);
        // This is cleared before the flag check, so a false flag still releases the in-progress
        // state.
        CommonBasketActivity.checkoutInProgress = false;
        // With flag false nothing more happens and the cart is left untouched.
        if (flag) {
            BelritoApplication.instance.clearCart();
            new DialogHelper(activity.getActivityContext()).showOrderSuccessDialog(activity.getOrderInfo());
        }

    }
}
