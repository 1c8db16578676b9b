/*
 * Routes one click by kind: the basket case either applies a typed discount code or runs the next
 * checkout action, while the review-list and preview-login cases only go back.
 */
package app.callbacks4;

import android.view.View;

import actions.UiAction;
import analytics.AppUtils;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Kind 0 expects a CommonBasketActivity, kind 1 a CommonCreateReviewListActivity, and any other
 * kind a CommonPreviewLoginActivity. The constructor takes any BelritoBaseActivity, so a mismatch
 * fails only on click.
 */
public final class BasketCheckoutClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BasketCheckoutClickHandler(BelritoBaseActivity belritoBaseActivity, int kind) {
        this.kind = kind;
        this.target = belritoBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                AppUtils.hideKeyboard(commonBasketActivity);
                // Both buttons are disabled first so repeated taps cannot start a second request;
                // nothing in this method turns them back on.
                commonBasketActivity.checkoutButton.setEnabled(false);
                commonBasketActivity.applyDiscountButton.setEnabled(false);
                // A pending code counts only if the field is non-empty and its layout is VISIBLE
                // (0). The layout is hidden once a code is applied below, so a second click with
                // the same text skips this branch.
                if (!String.valueOf(commonBasketActivity.discountCodeInput.getText()).isEmpty() && commonBasketActivity.discountCodeLayout.getVisibility() == 0) {
                    String code = String.valueOf(commonBasketActivity.discountCodeInput.getText());
                    // The code is stored on the shared checkout manager before it is applied, and
                    // the method then returns without posting the UiAction.
                    BelritoApplication.checkoutManager.setDiscountCode(code, true);
                    commonBasketActivity.applyDiscountCode(code, false);
                    commonBasketActivity.discountCodeLayout.setVisibility(View.GONE);
                    return;
                }
                // With no pending code, UiAction kind 1 is handed to runOnUiThread.
                commonBasketActivity.runOnUiThread(new UiAction(commonBasketActivity, 1));
                return;
            case 1:
                CommonCreateReviewListActivity commonCreateReviewListActivity = (CommonCreateReviewListActivity) this.target;
                commonCreateReviewListActivity.onBackPressed();
                return;
            default:
                CommonPreviewLoginActivity commonPreviewLoginActivity = (CommonPreviewLoginActivity) this.target;
                commonPreviewLoginActivity.onBackPressed();
                return;
        }
    }
}
