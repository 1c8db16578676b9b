/*
 * Applies a checkout attempt's outcome to the basket activity. It hides the progress layout, then
 * either completes checkout with the reload flag or re-enables the checkout and apply-code buttons
 * and shows a warning.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import com.belrito.R;
import analytics.DialogHelper;

public final class BasketCallbackRunnable implements Runnable {

    public final CommonBasketActivity.CheckoutCallback owner; public final boolean success, reload; public final Object[] result;
    public BasketCallbackRunnable(CommonBasketActivity.CheckoutCallback owner, boolean success, boolean reload, Object[] result) {
        this.owner = owner; this.success = success; this.reload = reload; this.result = result;
    }

    @Override public void run() {

        CommonBasketActivity.CheckoutCallback owner = this.owner; boolean success = this.success, reload = this.reload; Object[] result = this.result;
        owner.outer.progressLayout.setVisibility(View.GONE);
        // On success the buttons are left as they were, and completeCheckout receives the outer
        // activity and the reload flag unchanged.
        if (success) { CommonBasketActivity.completeCheckout(owner.outer, reload);

        } else {
            owner.outer.checkoutButton.setEnabled(true);
            owner.outer.applyCodeButton.setEnabled(true);
            // The warning text is result[0] as a string when the array is non-null, non-empty and
            // its first element is non-null. Otherwise it is the generic error string; for
            // example, an empty array shows the generic message.
            new DialogHelper(owner.outer).showWarningDialog((result != null && result.length > 0 && result[0] != null)?String.valueOf(result[0]):owner.outer.getString(R.string.ann_error_has_occured), owner.outer.getString(R.string.button_title_ok), null, false);
        }

    }
}
