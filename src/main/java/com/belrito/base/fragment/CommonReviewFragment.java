package com.belrito.base.fragment;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import analytics.AppUtils;
import app.callbacks.ReviewHeaderUpdateTask;
import app.callbacks4.ActionClickListener;
import app.callbacks4.ActionClickListener3;
import app.callbacks4.ActivityClickListener2;
import com.belrito.base.activity.CommonCheckoutActivity;
import android.widget.TextView;
import com.belrito.BelritoApplication;
import com.belrito.R;
import java.util.Locale;
import analytics.DialogHelper;
import app.callbacks4.AddressCallback;
import app.model.ShippingStepEvent;
import app.shopify.ResultDispatcher;
import app.shopify.ResultListener;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;

/** The review step of the native checkout. */
public class CommonReviewFragment extends BaseFragment {
    /** The loading overlay (the callers name it both ways). */
    public View loadingView, loadingLayout;

    public View shippingLoadingView, continueButton;
    public View getProgressLayout() {
        // The same view as loadingView; both are set together in onCreateView.
        return loadingLayout;
    }

    /** The basket has products to ship; without, the review step follows at once. */
    public boolean requiresShipping;
    /** The chosen shipping rate; "" while none is chosen. */
    public String shippingRateHandle = "";

    /**
     * Puts the address on the checkout (checkoutShippingAddressUpdateV2); once it is saved the
     * review step follows, else the error shows and the button works again.
     */
    public void updateShippingAddress(CheckoutIdWrapper checkoutId, Object shippingLine, String requestId,
                                      GraphNode.ShippingAddressInput address) {
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(new AddressCallback(address));
        ResultListener listener = (success, results) -> {
            // The answer can arrive after the fragment has left its activity; then nothing is
            // done.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                // The overlay goes and the button works again on either outcome.
                loadingLayout.setVisibility(View.GONE);
                continueButton.setEnabled(true);
                if (success) {
                    // The host moves on to the review step on this event.
                    EventBus.getDefault().post(new ShippingStepEvent("review"));
                } else {
                    // results[0] is shown as the message when present, else a generic error text.
                    String message = results != null && results.length > 0 && results[0] != null
                            ? results[0].toString() : getString(R.string.ann_error_has_occured);
                    new DialogHelper(getSafeContext()).showWarningDialog(message,
                            getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
                }
            });
        };
        BelritoApplication.instance.getGraphClient().b(mutation).e(new ResultDispatcher(mutation, listener, 0));
    }

    /** The progress shown while the shipping line is sent. */
    public View progressView, progressBar;
    public View sendButton;
    /** The shipping header: the chosen rate's title and price. */
    public TextView titleText, priceText;
    public double shippingPrice;
    /** The checkout carrying the chosen shipping line, waiting to be sent. */
    public GraphNode.ShippingRate checkoutUpdate;
    /** The customer is logged in, so the address goes onto their checkout. */
    public boolean isLoggedIn;
    /** The chosen shipping method's handle; "" until one is chosen. */
    public String selectedShippingHandle = "";

    /** The checkout now has the chosen shipping line: the order can be sent. */
    public void onShippingLineUpdated() {
        // shippingRateHandle changes only here, once the line is on the checkout;
        // selectedShippingHandle already holds the choice from onActivityResult.
        shippingRateHandle = selectedShippingHandle;
        continueButton.setEnabled(true);
    }

    /** The checkout's email and note, and the order's total with the pay button (shown on the "review" step). */
    public TextView emailText, noteText, totalText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        isLoggedIn = BelritoApplication.instance.customerLoggedIn;
        // Pick-up (flow type 1) and baskets with nothing to ship have no shipping line to choose.
        requiresShipping = BelritoApplication.instance.checkoutFlowType != 1 && Boolean.TRUE.equals(checkout.getRequiresShipping());
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout shipping = new LinearLayout(context);
        titleText = text(context, shipping, context.getString(R.string.checkout_choose_shipping));
        priceText = text(context, shipping, "");
        ProgressBar shippingLoading = new ProgressBar(context);
        shippingLoading.setVisibility(View.GONE);
        shipping.addView(shippingLoading);
        // One progress view under three names; hiding or showing any of them changes the same
        // view.
        shippingLoadingView = progressView = progressBar = shippingLoading;
        shipping.setOnClickListener(new ActionClickListener3(this, 5));
        // Without shipping, the choose-shipping row is hidden.
        shipping.setVisibility(requiresShipping ? View.VISIBLE : View.GONE);
        page.addView(shipping);
        emailText = text(context, page, checkout.getEmail() == null ? "" : checkout.getEmail());
        // With no note yet, the row shows the add-a-note prompt; a click opens the note page (kind
        // 4).
        noteText = text(context, page, checkout.getNote() != null ? checkout.getNote() : context.getString(R.string.checkout_note_add));
        noteText.setOnClickListener(new ActivityClickListener2(this, 4));
        Button next = new Button(context);
        next.setText(R.string.checkout_continue);
        // With shipping, continue stays off until a shipping line is on the checkout
        // (onShippingLineUpdated).
        next.setEnabled(!requiresShipping);
        next.setOnClickListener(new ActionClickListener(this, 5));
        continueButton = next;
        page.addView(next);
        totalText = text(context, page, "");
        Button pay = new Button(context);
        pay.setText(R.string.checkout_pay);
        // The host must be a CommonCheckoutActivity; the cast fails otherwise.
        pay.setOnClickListener(v -> ((CommonCheckoutActivity) getActivity()).pay());
        sendButton = pay;
        page.addView(pay);
        // The total and the pay button stay hidden until showPayment.
        totalText.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        ProgressBar loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        page.addView(loading);
        loadingView = loadingLayout = loading;
        return page;
    }

    /** A padded text line added to parent; CommonShippingFragment uses it too. */
    static TextView text(Context context, ViewGroup parent, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        parent.addView(view);
        return view;
    }

    /** The "review" step: the order's total and the pay button show. */
    public void showPayment() {
        loadingLayout.setVisibility(View.GONE);
        // The host activity formats the amount due, so this too needs a CommonCheckoutActivity.
        totalText.setText(((CommonCheckoutActivity) getActivity()).formatDue());
        totalText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    /** 500: the rate chosen on the shipping page goes onto the checkout; 800: the note was saved. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 500. The extra and its entry use the key "shipppingRate" exactly as
        // the shipping page writes it.
        if (requestCode == 500 && resultCode == 500 && data != null && data.getBundleExtra("shipppingRate") != null) {
            GraphNode.ShippingRate rate = (GraphNode.ShippingRate) data.getBundleExtra("shipppingRate").getSerializable("shipppingRate");
            // An empty entry leaves the earlier choice as it was.
            if (rate == null) {
                return;
            }
            checkoutUpdate = rate;
            // The rate is only chosen here; it counts as applied once onShippingLineUpdated runs.
            selectedShippingHandle = rate.getHandle();
            // The amount comes as text and is turned into a number for the header.
            shippingPrice = AppUtils.toDouble(rate.getPrice().getAmount());
            new ReviewHeaderUpdateTask(this, rate.getPrice().getCurrencyCode()).run();
        } else if (requestCode == 800 && resultCode == Activity.RESULT_OK) {
            // The saved note is the checkout's (UpdateNoteHandler keeps it there).
            noteText.setText(BelritoApplication.instance.checkout.getNote());
        }
    }
}
