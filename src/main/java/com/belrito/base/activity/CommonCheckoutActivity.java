package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

import analytics.AppUtils;
import analytics.DialogHelper;
import app.model.ShippingStepEvent;
import app.shopify.CheckoutCompleteCallback;
import app.shopify.CheckoutService;
import app.shopify.ResultCallback;
import app.shopify.ShopifyResponseHandler;
import graph.GraphNode;

/**
 * The native checkout: the address page (CommonShippingFragment), then on the "shipping" step the
 * shipping, email and note page (CommonReviewFragment), which on the "review" step offers the
 * payment; the payment goes to checkoutCompleteWithCreditCardV2 and its answer ends the checkout. A pick-up
 * checkout is paid on the web page instead (CommonPickUpActivity).
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public RelativeLayout progressLayout;

    public RelativeLayout getProgressBar() {
        return progressLayout;
    }

    /** Where the checkout was opened from, e.g. "MY_ACCOUNT". */
    public String source;
    /** A saved address goes back to the basket instead of on to the next step. */
    public boolean returnToCart;
    /** Where the address page was left for: "MY_ACCOUNT" after an edit from the account, else "". */
    public String origin = "";

    /** The checkout was opened from the account page (to add or edit an address). */
    public boolean fromAccount;
    /** The loading overlays (the callers name them several ways). */
    public android.view.View loadingView, progressView;

    public CommonShippingFragment shippingFragment;
    public CommonReviewFragment reviewFragment;
    /** The payment's answer: the Payment, or the refusal's text; null until it came. */
    public Object paymentResult;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        // The container is built in code, so it gets a generated id; show() replaces fragments
        // into it.
        container.setId(containerId = View.generateViewId());
        root.addView(container);
        progressLayout = new RelativeLayout(this);
        progressLayout.addView(new ProgressBar(this));
        progressLayout.setVisibility(View.GONE);
        root.addView(progressLayout);
        // All three fields name the same overlay, whichever name a caller uses.
        loadingView = progressView = progressLayout;
        setContentView(root);
        source = getIntent().getStringExtra("source");
        fromAccount = "MY_ACCOUNT".equals(getIntent().getStringExtra("from")) || "MY_ACCOUNT".equals(source)
                || getIntent().getBooleanExtra("fromAccount", false);
        // Every checkout starts as a non-pick-up one; pay() sends a checkout to the web page only
        // when this was set to 1.
        BelritoApplication.instance.checkoutFlowType = 0;
        shippingFragment = new CommonShippingFragment();
        // The address page gets all the intent's extras as its arguments.
        shippingFragment.setArguments(getIntent().getExtras());
        show(shippingFragment);
        // The address book put the chosen address on the checkout: the shipping step follows.
        if ("shipping".equals(getIntent().getStringExtra("step"))) {
            // Called directly, before registering, so the review page replaces the address page at
            // once.
            onEvent(new ShippingStepEvent("shipping"));
        }
        // Registered only after the first page is shown; events posted earlier do not reach this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void show(Fragment fragment) {
        // Committed now, so the fragment is added when show() returns; the isAdded check in
        // onEvent relies on that.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }

    /** "shipping": the address is on the checkout, the shipping page follows; "review": the order can be paid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShippingStepEvent event) {
        if ("shipping".equals(event.label)) {
            progressLayout.setVisibility(View.GONE);
            reviewFragment = new CommonReviewFragment();
            show(reviewFragment);
        } else if ("review".equals(event.label) && reviewFragment != null && reviewFragment.isAdded()) {
            reviewFragment.showPayment();
        }
    }

    /** Pays the amount due of the checkout (checkoutCompleteWithCreditCardV2); the answer ends the checkout. */
    public void pay() {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        if (checkout == null) {
            // Without a checkout nothing is sent and the overlay stays hidden.
            BelritoApplication.instance.handleMissingCheckout();
            return;
        }
        // Pick-up can only be set on the checkout's web page: a pick-up checkout is finished there.
        if (BelritoApplication.instance.checkoutFlowType == 1) {
            startActivity(new android.content.Intent(this, CommonPickUpActivity.class));
            return;
        }
        // Every answer path ends in onPaymentAnswer, which hides the overlay again.
        progressLayout.setVisibility(View.VISIBLE);
        GraphNode.MoneyV2 due = checkout.getPaymentDue();
        // Each call to pay() sends a new random id with the payment.
        GraphNode.PaymentInput payment = new GraphNode.PaymentInput(new GraphNode.MoneyInput(due.getAmount(),
                GraphNode.CurrencyCode.fromGraphQl(due.getCurrencyCode())), UUID.randomUUID().toString(),
                BelritoApplication.instance.getShippingAddressInput(), "");
        GraphNode.CheckoutMutation mutation = CheckoutService.buildVariantQuery(checkout.getId(), payment);
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new CheckoutCompleteCallback(checkout.getId(), payment,
                new ResultCallback() {
                    @Override
                    public void onComplete(boolean success, Object... results) {
                        // No payment when the mutation failed or returned no results; a first
                        // result is taken to be a Payment.
                        GraphNode.Payment paid = success && results.length > 0 ? (GraphNode.Payment) results[0] : null;
                        if (paid == null) {
                            // The callback can run off the main thread; the answer is shown on the
                            // UI thread.
                            runOnUiThread(() -> onPaymentAnswer(null, false, results));
                            return;
                        }
                        // The payment's error check: the storefront is asked for the payment (ShopifyResponseHandler kind 1).
                        BelritoApplication.instance.getGraphClient().query(CheckoutService.newQueryOperation(paid.getId()))
                                .enqueue(new ShopifyResponseHandler(paid.getId(), new ResultCallback() {
                                    @Override
                                    public void onComplete(boolean captured, Object... answer) {
                                        // The order counts as placed only if this second check
                                        // reports the payment as captured.
                                        runOnUiThread(() -> onPaymentAnswer(paid, captured, answer));
                                    }
                                }, 1));
                    }
                }));
    }

    /** A captured payment places the order: the basket is emptied and the success dialog closes the checkout. */
    private void onPaymentAnswer(GraphNode.Payment payment, boolean success, Object[] results) {
        progressLayout.setVisibility(View.GONE);
        if (success) {
            paymentResult = payment;
            // The basket and checkout are cleared before the dialog; formatDue needs a checkout
            // and must not run after this.
            BelritoApplication.instance.saveBasket(new LinkedHashMap<>());
            BelritoApplication.instance.setCheckout((GraphNode.Basket) null);
            new DialogHelper(this).showOrderSuccessDialog(this::finish);
            return;
        }
        // The refusal's first result as text, or the generic error when there is none.
        String message = results.length > 0 && results[0] != null ? results[0].toString() : getString(R.string.ann_error_has_occured);
        paymentResult = message;
        // The OK button's title is upper-cased in the device locale.
        new DialogHelper(this).showWarningDialog(message, getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
    }

    /** The checkout's total, as the pages show it. */
    public String formatDue() {
        // Requires a checkout: onPaymentAnswer sets it to null after a paid order.
        GraphNode.MoneyV2 due = BelritoApplication.instance.checkout.getPaymentDue();
        return AppUtils.formatPrice(AppUtils.toDouble(due.getAmount()), due.getCurrencyCode());
    }
}
