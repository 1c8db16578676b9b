package com.belrito.base.fragment;

import android.view.View;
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
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                loadingLayout.setVisibility(View.GONE);
                continueButton.setEnabled(true);
                if (success) {
                    vf.c.b().f(new ShippingStepEvent("review"));
                } else {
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
        shippingRateHandle = selectedShippingHandle;
        continueButton.setEnabled(true);
    }
}
