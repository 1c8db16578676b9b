package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.hbb20.CountryCodePicker;

import graph.GraphNode;
import model.CountryInfo;
import com.belrito.base.activity.CommonCheckoutActivity;

/** The shipping step of the checkout; its forms come with the checkout job (J18). */
public class CommonShippingFragment extends BaseFragment {
    /** Request code of the address search started from this page. */
    public static final int requestCode = 1;
    public TextView countryText, cityText, stateText, zipText;
    public CountryInfo selectedCountry;
    public View continueButton;
    public View shippingContainer, pickupContainer;
    public TextView shippingTitle, pickupTitle;
    public ImageView shippingIcon, pickupIcon;

    /** Takes country as the address's country; the state field shows only where it has states. */
    public void selectCountry(CountryInfo country) {
        selectedCountry = country;
        stateText.setVisibility(country.hasStates ? View.VISIBLE : View.GONE);
    }

    /** Marks a delivery option as the chosen one. */
    public void highlightOption(TextView title, ImageView icon) {
        title.setAlpha(1f);
        icon.setAlpha(1f);
    }

    /** Marks a delivery option as not chosen. */
    public void dimOption(TextView title, ImageView icon) {
        title.setAlpha(0.5f);
        icon.setAlpha(0.5f);
    }

    /** Receives the shipping option picked on this page; null clears the choice. */
    public interface SelectionListener {
        void select(Object option);
    }

    public SelectionListener selectionListener;

    public CommonCheckoutActivity getCheckoutActivity() {
        return (CommonCheckoutActivity) getActivity();
    }

    /** Told when the shipping address update has ended. */
    public class ShippingUpdateCallback {
        public final CommonShippingFragment outer = CommonShippingFragment.this;
    }

    /** The page's form, shown again once the web checkout's pickup step is done. */
    public View contentLayout;
    /** The customer picks the order up instead of having it shipped. */
    public boolean isLocalPickUp;
    /** The web checkout used for local pickup. */
    public WebView checkoutWebView;
    public RecyclerView pickUpRecyclerView;
    public TextView selectionText;
    /** The address being edited on this page. */
    public GraphNode.Address shippingAddress;
    /** The checkout screen holding this page. */
    public CommonCheckoutActivity parentActivity;
    /** The activity while the page is attached, else null. */
    public Activity attachedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = getActivity();
        parentActivity = attachedActivity instanceof CommonCheckoutActivity ? (CommonCheckoutActivity) attachedActivity : null;
    }

    @Override
    public void onDetach() {
        attachedActivity = null;
        super.onDetach();
    }

    /** Shows the chosen shipping or pickup information. */
    public void updateShippingInfo(String info) {
        selectionText.setText(info);
    }

    /** The checkout is not ready yet (the server still computes it), so it must be fetched again. */
    public boolean shouldPollCheckout() {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        return checkout != null && Boolean.FALSE.equals(checkout.getReady());
    }

    /** The polled checkout arrived: it is kept and the page goes on as after a saved address. */
    public void onCheckoutReceived(GraphNode.Basket checkout) {
        BelritoApplication.instance.setCheckout(checkout);
        BelritoApplication.instance.shippingAddress = checkout.getShippingAddress();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                continueButton.setEnabled(true);
                getCheckoutActivity().progressLayout.setVisibility(View.GONE);
            });
        }
        app.listeners.FontHelper.dispatchEvent("shipping", vf.c.b());
    }

    /** A request of this page failed: the form can be sent again and results[0] (or a generic text) is shown. */
    public void showError(Object[] results) {
        continueButton.setEnabled(true);
        getCheckoutActivity().progressLayout.setVisibility(View.GONE);
        String message = results != null && results.length > 0 && results[0] != null
                ? results[0].toString() : getString(com.belrito.R.string.ann_error_has_occured);
        new analytics.DialogHelper(getSafeContext()).showWarningDialog(message,
                getString(com.belrito.R.string.button_title_ok).toUpperCase(), null, false);
    }

    // The address form (the callers name the continue button two ways).
    public View continueBtn;
    public EditText firstNameInput, lastNameInput, address1Input, address2Input, cityInput, countryInput, provinceInput,
            zipInput, phoneInput, emailInput;
    public CountryCodePicker countryCodePicker;
    /** The chosen country's code and name. */
    public String countryCode, countryName;
    /** The checkout as a web page, reloaded once the email is saved. */
    public WebView webView;
    public boolean emailSaved;
    /** The customer checks out without an account. */
    public boolean guestCheckout;
    /** How the page was reached. */
    public final CheckoutData checkoutData = new CheckoutData();

    /** How the shipping page was reached: "from" is "addressEdit", "addressCreate" or the step before. */
    public static class CheckoutData {
        public String from = "";
    }

    /** Told when the checkout's email was saved. */
    public class SaveEmailCallback {
        public final CommonShippingFragment outer = CommonShippingFragment.this;
    }

    public void onCountrySelected(CountryInfo country) {
        selectCountry(country);
    }

    /** The country picked in the picker, under the names the picker's callback writes (the address
     *  form writes countryCode and countryName); countryTextView is the same view as countryText. */
    public String selectedCountryCode, selectedCountryName;
    public TextView countryTextView;

    /** A country was picked in the picker: the same as onCountrySelected. */
    public void postEvent(CountryInfo country) {
        onCountrySelected(country);
    }

    /** Sends the form's address to the checkout, then goes on to the next step (J18). */
    public void continueCheckout(String from) {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }

    /** Pick-up was chosen: the next step needs no shipping address (J18). */
    public void continueWithPickup() {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }

    /** Saves the form as a guest's address under the tag (J18). */
    public void saveGuestAddress(String tag) {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }

    /** Saves the form as a new address of the logged-in customer, then goes on (J20). */
    public void createCustomerAddress() {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }

    /** Saves the form as a new address from the account page (J20). */
    public void createAccountAddress() {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }

    /** Saves the edited address from the account page (J20). */
    public void updateAccountAddress() {
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
    }
}
