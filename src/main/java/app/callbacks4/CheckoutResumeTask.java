/*
 * Handles the result of preparing the customer's checkout for the basket screen that owns the
 * StockCheckCallback. On success, startCheckout gets that screen and the chosen mode. On failure,
 * the screen is restored and a warning is shown.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;

/** The customer's checkout was prepared: the checkout opens in the mode chosen, or the failure shows. */
public final class CheckoutResumeTask implements Runnable {
    public final CommonBasketActivity.StockCheckCallback owner;
    public final boolean success;
    public final boolean webCheckout;
    public final Object[] results;

    public CheckoutResumeTask(CommonBasketActivity.StockCheckCallback owner, boolean success, boolean webCheckout, Object[] results) {
        this.owner = owner;
        this.success = success;
        this.webCheckout = webCheckout;
        this.results = results;
    }

    @Override
    public void run() {
        CommonBasketActivity activity = owner.this$0;
        if (success) {
            CommonBasketActivity.startCheckout(activity, webCheckout);
        } else {
            // Undoes the busy state, so the customer can press checkout or payment again.
            activity.progressLayout.setVisibility(View.GONE);
            activity.checkoutButton.setEnabled(true);
            activity.paymentButton.setEnabled(true);
            // Shows the first result as text when present and not null; a null or empty array
            // falls back to the generic error.
            new DialogHelper(activity).showWarningDialog(results != null && results.length > 0 && results[0] != null
                            ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured),
                    activity.getString(R.string.button_title_ok), null, false);
        }
    }
}
