/*
 * Runs as a completion step whose work depends on mode: mode 0 finishes loading a basket checkout,
 * and any other mode counts down pending requests on a product customization screen. The target
 * and data fields are untyped and are cast inside run, so the caller must pair each mode with the
 * matching types. Mode 0 needs a CommonBasketActivity and an Object[]. Other modes need a
 * CustomizeProductDetailActivity and a ResultCallback. A mismatched pair makes run throw
 * ClassCastException.
 */
package app.callbacks4;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Set;

import app.shopify.ResultCallback;
import app.shopify.CheckoutService;
import app.shopify.RequestErrorLogger;
import app.listeners2.BasketFetchCallback;
import graphql.ResponseData;

public final class ActivityRunnable implements Runnable {
    public final int mode;
    public ActivityRunnable(BelritoBaseActivity belritoBaseActivity, boolean success, Object data, int mode) {
        this.mode=mode;
        this.target=belritoBaseActivity;
        this.success=success;
        this.data=data;
    }
    public final boolean success;
    public final Object target,data;
    @Override
    public final void run() {
        switch (mode){
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                Object[] results = (Object[]) this.data;
                RelativeLayout loadingLayout = activity.loadingLayout;
                if (loadingLayout != null) {
                    // The spinner is hidden before the success check, so both outcomes remove it;
                    // a null layout is skipped.
                    loadingLayout.setVisibility(View.GONE);
                }
                if (this.success) {
                    if (BelritoApplication.instance.customerLoggedIn) {
                        ResponseData checkout = BelritoApplication.instance.checkout;
                        // a logged-in customer's email has to be loaded before the cart goes on
                        if (checkout != null && (String) checkout.get("email") == null) {
                            CheckoutService.loadCustomer(new BasketCustomerCallback(activity));
                            // Returning here skips the discount and cart refresh below;
                            // BasketCustomerCallback takes over once the customer is loaded.
                            return;
                        }
                    }
                    if (!BelritoApplication.instance.isDiscountApplied()) {
                        Set<String> discountCodes = BelritoApplication.instance.getDiscountCodes();
                        if (discountCodes != null) {
                            // A single code is applied, the first one the set's iteration yields,
                            // with replace set to true; a null set applies nothing and refreshes
                            // nothing.
                            activity.applyDiscountCode(discountCodes.stream().findFirst().get(), true);
                        }
                    } else {
                        activity.updateSummary();
                        activity.updateCart();
                    }
                } else {
                    // On failure the checkout is rebuilt, and the original results are handed on
                    // to BasketFetchCallback so that loading can resume afterwards.
                    activity.recreateCheckout(new BasketFetchCallback(activity, results));
                    RequestErrorLogger.log("", "", "WARNING", "checkout null reCreateCheckout", null);
                }
                break;
            }
            default: {
                CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) this.target;
                ResultCallback completionCallback = (ResultCallback) this.data;
                if (this.success) {
                    // The counter is pre-decremented, so completion fires when it reaches 0 or
                    // below: with 3 pending, the third success takes it from 1 to 0 and calls
                    // onComplete(true). A failure reports false at once without touching the
                    // counter.
                    if (--activity.pendingRequests < 1) {
                        completionCallback.onComplete(true);
                    }
                } else {
                    completionCallback.onComplete(false);
                }
            }
        }

    }
}
