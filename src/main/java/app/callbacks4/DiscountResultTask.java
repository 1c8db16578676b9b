/*
 * Applies the outcome of one discount-code request to the basket screen, then moves on. On success
 * the code is recorded in the application's applied set and, if the discount layout exists, the
 * screen is refreshed and its controls re-enabled. On failure the code is removed, the controls
 * re-enabled and, unless the code is exempt, an invalid-discount dialog shown. Both paths then
 * apply the first pending code if pending codes exist, or else update the checkout from the basket
 * line items when it is not synced.
 */
package app.callbacks4;

import android.view.View;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.HashSet;
import java.util.Objects;

import analytics.DialogHelper;
import analytics.ProductRepository;
import com.belrito.R;
import graph.GraphNode;

public final class DiscountResultTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String code;
    public final boolean webCheckout;
    /**
     * Read only on failure, where message[0] supplies the dialog text.
     */
    public final Object[] message;

    public DiscountResultTask(CommonBasketActivity commonBasketActivity, boolean success, String code, boolean webCheckout, Object[] message) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.code = code;
        this.webCheckout = webCheckout;
        this.message = message;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        String code = this.code;
        boolean webCheckout = this.webCheckout;
        Object[] message = this.message;
        Objects.requireNonNull(commonBasketActivity);
        // Only the success path can set this; on failure it stays false, so the dialog check below
        // shows the warning for an empty or null code.
        boolean allCodesApplied = false;
        if (success) {
            // The applied codes form a set, so reapplying an already applied code leaves a single
            // entry.
            BelritoApplication.instance.appliedDiscountCodes.add(code);
            FrameLayout discountLayout = commonBasketActivity.discountLayout;
            // Screen updates are skipped when the discount layout is null, yet the pending-code
            // and sync steps below still run.
            if (discountLayout != null) {
                discountLayout.setVisibility(View.GONE);
                commonBasketActivity.refreshBasket();
                commonBasketActivity.refreshTotals();
                commonBasketActivity.discountInput.setEnabled(true);
                commonBasketActivity.discountButton.setEnabled(true);
                commonBasketActivity.progressLayout.setVisibility(View.GONE);
                commonBasketActivity.checkoutButton.setEnabled(true);
                commonBasketActivity.paymentButton.setEnabled(true);
                commonBasketActivity.discountClearButton.setEnabled(true);
            }
            if (BelritoApplication.instance.getPendingCodes() != null) {
                // A non-null pending collection must also be non-empty, since get() on an empty
                // stream throws NoSuchElementException; only its first code is applied here.
                commonBasketActivity.applyPendingCode(BelritoApplication.instance.getPendingCodes().stream().findFirst().get(), webCheckout);
            } else {
                // Keep the applied codes only while every non-automatic discount of the checkout is one of them
                GraphNode.Basket checkout = BelritoApplication.instance.checkout;
                // A null checkout, discount list or edge list, or a null applied set, counts as
                // all applied and keeps the codes.
                if (checkout != null && checkout.getDiscountApplications() != null && BelritoApplication.instance.checkout.getDiscountApplications().getEdges() != null) {
                    BelritoApplication application = BelritoApplication.instance;
                    if (application.appliedDiscountCodes != null) {
                        int codeCount = 0;
                        for (GraphNode.DiscountModel discountModel : application.checkout.getDiscountApplications().getEdges()) {
                            if (!"AutomaticDiscountApplication".equals(discountModel.getNode().getGraphQlTypeName())) {
                                codeCount++;
                            }
                        }
                        // For example, edges holding one code discount and one automatic discount
                        // give codeCount 1; with one applied code the set is kept, and with two it
                        // is cleared.
                        if (codeCount == BelritoApplication.instance.appliedDiscountCodes.size()) {
                            allCodesApplied = true;
                        }
                    } else {
                        allCodesApplied = true;
                    }
                } else {
                    allCodesApplied = true;
                }
                if (!allCodesApplied) {
                    // The whole set is emptied, not only the codes missing from the checkout.
                    BelritoApplication.instance.appliedDiscountCodes.clear();
                }
                if (!BelritoApplication.instance.isCheckoutSynced()) {
                    commonBasketActivity.updateCheckout(ProductRepository.getBasketLineItems(), webCheckout);
                }
            }
        } else {
            // message[0] is cast to String, so a non-string first element throws
            // ClassCastException; a null or empty array falls back to the generic error text.
            String errorMessage = message != null && message.length > 0 ? (String) message[0] : commonBasketActivity.getString(R.string.ann_error_has_occured);
            BelritoApplication.instance.removeDiscount(code, code);
            commonBasketActivity.discountInput.setEnabled(true);
            commonBasketActivity.discountButton.setEnabled(true);
            RelativeLayout progressLayout = commonBasketActivity.progressLayout;
            // The dialog and refreshes need a non-null progressLayout; the input and discount
            // buttons above are re-enabled regardless.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
                commonBasketActivity.checkoutButton.setEnabled(true);
                commonBasketActivity.paymentButton.setEnabled(true);
                commonBasketActivity.discountClearButton.setEnabled(true);
                BelritoApplication application = BelritoApplication.instance;
                Objects.requireNonNull(application);
                // Codes listed in "escapeDiscountFailCodes" fail silently
                if (!TextUtils.isEmpty(code)
                        ? !application.sharedPreferences.getStringSet("escapeDiscountFailCodes", new HashSet<>()).contains(code.toLowerCase()) : !allCodesApplied) {
                    // Exempt codes are read from shared preferences and matched against the
                    // lower-cased code, so a stored save10 silences SAVE10 while a stored SAVE10
                    // never matches.
                    new DialogHelper(commonBasketActivity).showActionDialog(R.drawable.warning_icon, commonBasketActivity.getString(R.string.application_alert_title_invalid_discount).toUpperCase(), errorMessage, commonBasketActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
                commonBasketActivity.refreshTotals();
                commonBasketActivity.refreshBasket();
            }
            // Runs even when progressLayout is null, giving the failure path the same continuation
            // as the success path.
            if (BelritoApplication.instance.getPendingCodes() != null) {
                commonBasketActivity.applyPendingCode(BelritoApplication.instance.getPendingCodes().stream().findFirst().get(), webCheckout);
            } else if (!BelritoApplication.instance.isCheckoutSynced()) {
                commonBasketActivity.updateCheckout(ProductRepository.getBasketLineItems(), webCheckout);
            }
        }
    }
}
