package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter2;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import graph.GraphNode;

/** The basket screen; its list and actions come with the basket job (J15). */
public class CommonBasketActivity extends BelritoBaseActivity {
    public RelativeLayout progressLayout;
    public View infoLayout;
    /** Whether a basket screen is on screen now. */
    public static boolean active;

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    /** Brings totals and checkout in line with the changed quantities (J15). */
    public void updateBasket() {
    }

    /** Removes the basket line at the position (J15). */
    public void removeItem(int position) {
    }

    /** The coupon field and the basket search field, each in a layout shown on demand. */
    public View couponLayout, searchLayout;
    public EditText couponEditText, searchEditText;

    // The basket's buttons, discount fields and overlays (the callers name some of them two ways).
    public View checkoutButton, paymentButton, primaryButton, secondaryButton, applyDiscountButton, applyCodeButton,
            discountButton, discountClearButton, discountCodeLayout, progressView, protectionView;
    public View couponButton;
    public FrameLayout discountLayout;
    public EditText discountInput, discountCodeInput;
    public RelativeLayout loadingLayout;
    public TextView protectionText;
    /** The basket lines. */
    public CommonBasketAdapter2 adapter, cartAdapter;
    /** The variant of the basket option that its switch adds or removes (such as cart protection). */
    public String optionId;
    /** The checkout's total, as the basket shows it. */
    public double totalPrice;
    /** A checkout is being started from the basket. */
    public static boolean checkoutInProgress;

    /** Redraws the basket lines (the callers name it several ways). */
    public void refreshBasket() {
        if (adapter != null) {
            adapter.update();
        }
    }

    public void refreshCart() {
        refreshBasket();
    }

    public void reloadCart() {
        refreshBasket();
    }

    public void updateCart() {
        refreshBasket();
    }

    /** Redraws lines and totals after the checkout changed. */
    public void reloadBasket() {
        refreshBasket();
        refreshTotals();
    }

    /** Takes the total from the checkout. */
    public void refreshTotals() {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        totalPrice = checkout != null && checkout.getTotalPrice() != null ? AppUtils.toDouble(checkout.getTotalPrice().getAmount()) : 0;
    }

    public void updateSummary() {
        refreshTotals();
    }

    /** Shows the checkout's lines and totals; refresh also redraws the lines. */
    public void showCart(GraphNode.Basket checkout, boolean refresh) {
        BelritoApplication.instance.setCheckout(checkout);
        refreshTotals();
        if (refresh) {
            refreshBasket();
        }
    }

    /** Empties the discount field and lets it be used again. */
    public void resetDiscountInput() {
        discountInput.setText("");
        discountInput.setEnabled(true);
        discountButton.setEnabled(true);
    }

    /** The checkout buttons work again after a failed attempt. */
    public void retryCheckout(boolean cash) {
        progressLayout.setVisibility(View.GONE);
        checkoutButton.setEnabled(true);
        paymentButton.setEnabled(true);
    }

    /** What closing the order success dialog does: the basket is left. */
    public Runnable getOrderInfo() {
        return this::finish;
    }

    /** Applies each code (the callers name it several ways); the codes go through the queue the checkout applies them from. */
    public void applyDiscountCodes(ArrayList<String> codes, boolean webCheckout) {
        for (String code : codes) {
            applyDiscountCode(code, webCheckout);
        }
    }

    public void applyPendingCode(String code, boolean webCheckout) {
        applyDiscountCode(code, webCheckout);
    }

    /** Applies the code to the checkout; the result comes to DiscountResultTask (J16). */
    public void applyDiscountCode(String code, boolean webCheckout) {
        if (BelritoApplication.instance.pendingCodes != null) {
            BelritoApplication.instance.pendingCodes.remove(code);
        }
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** Replaces the checkout's lines with the basket's (CheckoutLineItemsMutation, J15). */
    public void updateCheckout(List<GraphNode.LineItemInput> lineItems, boolean webCheckout) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** Makes the checkout from the basket, the first variant given (J17). */
    public void loadCart(String variantId, boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** Loads the checkout with the id (J17). */
    public void loadCheckout(String checkoutId, boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** Makes a new checkout when the old one is gone; the task gets the result (J17). */
    public void recreateCheckout(Runnable task) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** The checkout is ready: the checkout buttons work. */
    public void onCheckoutReady() {
        checkoutButton.setEnabled(true);
        paymentButton.setEnabled(true);
    }

    /** The checkout button with no discount code to apply: checks the stock (J17), then opens the checkout. */
    public void proceedToCheckout() {
        checkoutButton.setEnabled(false);
        startCheckout(this, AppUtils.isWebCheckoutEnabled());
    }

    /** Goes on to the checkout after the basket step (J17). */
    public void continueCheckout(String code, boolean webCheckout, String label) {
        startCheckout(this, webCheckout);
    }

    /** Opens the checkout: the web page, or the app's own address step. */
    public static void startCheckout(CommonBasketActivity activity, boolean webCheckout) {
        checkoutInProgress = true;
        activity.progressLayout.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, webCheckout ? CommonWebCheckoutActivity.class : CommonChooseAdressActivity.class));
    }

    /** A checkout request ended well: the checkout opens; reload redraws the basket first. */
    public static void completeCheckout(CommonBasketActivity activity, boolean reload) {
        if (reload) {
            activity.reloadBasket();
        }
        startCheckout(activity, AppUtils.isWebCheckoutEnabled());
    }

    /** Told the outcome of a checkout request. */
    public class CheckoutCallback {
        public final CommonBasketActivity outer = CommonBasketActivity.this;
    }

    /** Told the outcome of the stock check before checkout. */
    public class StockCheckCallback {
        public final CommonBasketActivity this$0 = CommonBasketActivity.this;
    }

    /** The payment option sheet shown before the checkout when the shop offers options. */
    public com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment paymentOptionBottomSheet;

    public void startCheckout(boolean webCheckout) {
        startCheckout(this, webCheckout);
    }
}
