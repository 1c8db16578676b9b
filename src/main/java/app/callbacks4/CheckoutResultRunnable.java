/*
 * Decides what the basket screen does after a checkout is created. A logged-in customer is first
 * associated with the stored checkout through a callback that carries the cash choice. A guest
 * either loads a pending cart, loads the saved checkout by id, or posts a runnable to the UI
 * thread; after that, the activity is told the checkout is ready. Failure reports
 * "createCheckout", hides the progress view and shows an error dialog.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Set;

import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ProductRepository;
import app.shopify.CustomerRequests;
import com.belrito.R;

public final class CheckoutResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean cash;
    public final Object[] result;
    public final boolean success;

    public CheckoutResultRunnable(CommonBasketActivity commonBasketActivity, boolean success, boolean cash, Object[] objectArray) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.cash = cash;
        this.result = objectArray;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        boolean cash = this.cash;
        Object[] objectArray = this.result;
        if (success) {
            // For a logged-in customer onCheckoutReady is not called here; what happens next is
            // left to the callback.
            if (BelritoApplication.instance.customerLoggedIn) {
                CustomerRequests.associateStoredCustomer(new CheckoutCustomerCallback(commonBasketActivity, cash));
            } else {
                // The three guest cases, in order: with no checkout yet, the pending ids are used.
                // An existing checkout that does not need replacing and has a stored id is loaded
                // with the cash flag. Anything else falls through to the posted runnable.
                if (!BelritoApplication.instance.hasCheckout()) {
                    Set<String> ids = BelritoApplication.instance.getPendingIds();
                    if (ids != null && !ids.isEmpty()) {
                        // Only the first pending id is loaded. Because the stream comes from a Set
                        // it has no defined order, and an empty set is skipped.
                        commonBasketActivity.loadCart(ids.stream().findFirst().get(), true);
                    }
                } else if (!BelritoApplication.instance.needsNewCheckout() && ProductRepository.getCheckoutId() != null) {
                    commonBasketActivity.loadCheckout(ProductRepository.getCheckoutId(), cash);
                } else {
                    commonBasketActivity.runOnUiThread(new androidx.core.widget.d_2(commonBasketActivity, 2));
                }
                // Runs on every guest branch, including the one where no cart is loaded because
                // the pending ids are null or empty.
                commonBasketActivity.onCheckoutReady();
            }
        } else {
            AppUtils.reportError("createCheckout");
            commonBasketActivity.progressView.setVisibility(View.GONE);
            // The message is element 0, turned into text with String.valueOf when it is present
            // and non-null; otherwise it is the generic error string. Example: a result of
            // {"Invalid address"} shows that text under the upper-cased warning title.
            new DialogHelper(commonBasketActivity)
                    .showErrorDialog(BelritoApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(),
                    objectArray != null && objectArray.length > 0 && objectArray[0] != null ? String.valueOf(objectArray[0])
                    : commonBasketActivity.getString(R.string.ann_error_has_occured),
                    commonBasketActivity.getString(R.string.button_title_ok), null, false);
        }
    }
}
