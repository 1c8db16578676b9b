package com.belrito.base.fragment;

import org.greenrobot.eventbus.EventBus;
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
import com.belrito.R;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.google.gson.Gson;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks.FragmentCallback;
import app.callbacks.ShippingCallback;
import app.callbacks4.CheckoutClickListener;
import app.callbacks4.ShippingAlertRunnable;
import app.callbacks4.ShippingFormRunnable;
import app.callbacks4.ToolbarClickListener;
import app.shopify.CheckoutQuery;
import app.shopify.CheckoutService;
import app.shopify.CheckoutUpdateCallback;
import app.shopify.ResultCallback;
import graphql.GraphQlWriter;
import io.realm.Realm;
import models.AppConfig;
import models.PickUpLocation;

/** The shipping step of the checkout and its forms. */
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
        // Countries without states hide the state field; formAddress still reads it, and province
        // is optional there.
        stateText.setVisibility(country.hasStates ? View.VISIBLE : View.GONE);
    }

    /** Marks a delivery option as the chosen one. */
    public void highlightOption(TextView title, ImageView icon) {
        // Full opacity marks the chosen option and 0.5 the other; each switch must call this for
        // one option and dimOption for the other.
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
        /**
         * Gives subclasses and their handlers the enclosing page.
         */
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
        // parentActivity is null when the host is not a CommonCheckoutActivity;
        // getCheckoutActivity casts without that check.
        parentActivity = attachedActivity instanceof CommonCheckoutActivity ? (CommonCheckoutActivity) attachedActivity : null;
    }

    @Override
    public void onDetach() {
        // Cleared so that answers arriving later see null and leave the views alone.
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
        // Only an explicit false polls again; a null ready flag counts as ready.
        return checkout != null && Boolean.FALSE.equals(checkout.getReady());
    }

    /** The polled checkout arrived: it is kept and the page goes on as after a saved address. */
    public void onCheckoutReceived(GraphNode.Basket checkout) {
        BelritoApplication.instance.setCheckout(checkout);
        // The checkout and its address are stored app-wide even while the page is detached.
        BelritoApplication.instance.shippingAddress = checkout.getShippingAddress();
        // Views change only while attached; the "shipping" event is sent anyway.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                continueButton.setEnabled(true);
                getCheckoutActivity().progressLayout.setVisibility(View.GONE);
            });
        }
        app.listeners.FontHelper.dispatchEvent("shipping", EventBus.getDefault());
    }

    /** A request of this page failed: the form can be sent again and results[0] (or a generic text) is shown. */
    public void showError(Object[] results) {
        continueButton.setEnabled(true);
        // Needs the page attached to a CommonCheckoutActivity.
        getCheckoutActivity().progressLayout.setVisibility(View.GONE);
        String message = results != null && results.length > 0 && results[0] != null
                ? results[0].toString() : getString(com.belrito.R.string.ann_error_has_occured);
        // toUpperCase() without a locale uses the default one.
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
    /** The email answer's holder; closing its refusal dialog works again as after a shipping update (DeferredRunnable kind 1). */
    public class SaveEmailCallback extends ShippingUpdateCallback {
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

    /** Sends the form's address (and a guest's email) to the checkout, then goes on to the next step. */
    public void continueCheckout(String from) {
        saveGuestAddress(from);
    }

    /** Pick-up was chosen: with a pick-up location chosen the next step needs no shipping address. */
    public void continueWithPickup() {
        // Pick-up needs a chosen pick-up location and, for a guest, an email; without them the
        // please-fill alert (kind 1) shows.
        if (TextUtils.isEmpty(AppUtils.getSelectedPickUpLocationId()) || !emailGiven()) {
            new ShippingAlertRunnable(this, 1).run();
            return;
        }
        // Set before the email request; the review page reads flow type 1 as having no shipping
        // line to choose.
        BelritoApplication.instance.checkoutFlowType = 1;
        // The next step starts only once the email is saved, or at once when none is needed.
        saveEmail(() -> app.listeners.FontHelper.dispatchEvent("shipping", EventBus.getDefault()));
    }

    /** Saves the form as the checkout's shipping address; a missing required field is refused with the please-fill alert. */
    public void saveGuestAddress(String tag) {
        GraphNode.Address address = formAddress();
        if (address == null || !emailGiven()) {
            new ShippingAlertRunnable(this, 1).run();
            return;
        }
        // Kept on the page before the request is answered.
        shippingAddress = address;
        // On success ShippingCallback receives the address itself; on failure it receives the
        // request's own data.
        saveEmail(() -> CheckoutService.updateShippingAddress(address, (success, data) -> new ShippingCallback(this).onComplete(success,
                success ? new Object[] {address} : data)));
    }

    /** A guest must give an email; a logged-in customer's comes with the customer. */
    private boolean emailGiven() {
        // For a logged-in customer this is always true.
        return !guestCheckout || !TextUtils.isEmpty(emailInput.getText().toString().trim());
    }

    /** The form as an address, or null when a required field (name, address, city, country, zip) is empty. */
    public GraphNode.Address formAddress() {
        GraphNode.Address address = new GraphNode.Address();
        // inputs and fields are parallel: the same index names the same field, so both lists must
        // change together.
        EditText[] inputs = {firstNameInput, lastNameInput, address1Input, address2Input, cityInput, countryInput, provinceInput, zipInput, phoneInput};
        String[] fields = {"firstName", "lastName", "address1", "address2", "city", "country", "province", "zip", "phone"};
        for (int i = 0; i < inputs.length; i++) {
            // Trimmed first, so a field holding only blanks counts as empty.
            String value = inputs[i].getText().toString().trim();
            // address2, province and phone may be empty; the first other empty field ends the
            // method with null.
            if (value.isEmpty() && inputs[i] != address2Input && inputs[i] != provinceInput && inputs[i] != phoneInput) {
                return null;
            }
            // Empty optional fields are put as null, not "".
            address.put(fields[i], value.isEmpty() ? null : value);
        }
        return address;
    }

    /** Puts a guest's email on the checkout (checkoutEmailUpdateV2), then runs next; a refusal is shown. */
    public void saveEmail(Runnable next) {
        // A logged-in customer or a missing checkout skips the request and runs next at once.
        if (!guestCheckout || BelritoApplication.instance.checkout == null) {
            next.run();
            return;
        }
        String email = emailInput.getText().toString().trim();
        String id = BelritoApplication.instance.checkout.getId().value;
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new GraphNode.MutationDefinition() {
            @Override
            public void define(GraphNode.CheckoutMutation m) {
                m.startField("checkoutEmailUpdateV2");
                m.builder.append("(checkoutId:");
                // Values go in through appendQuotedString as GraphQL string literals, not appended
                // as they are.
                GraphQlWriter.appendQuotedString(m.builder, id);
                m.builder.append(",email:");
                GraphQlWriter.appendQuotedString(m.builder, email);
                m.builder.append("){checkoutUserErrors{code,field,message},checkout{");
                // The checkout fields are the ones CheckoutQuery writes, so this answer's checkout
                // has the same shape as a fetched one.
                new CheckoutQuery().define(new GraphNode.CheckoutFieldWriter(m.builder));
                m.builder.append("}}");
            }
        });
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new CheckoutUpdateCallback(mutation, new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // ResultRunnable2 kind 1 keeps the email (the "email" preference) or shows the refusal.
                if (attachedActivity != null) {
                    // Posted only while attached; next, below, runs on the answer's thread, not on
                    // the UI thread.
                    attachedActivity.runOnUiThread(new app.callbacks4.ResultRunnable2(new SaveEmailCallback(), success, results, 1));
                }
                // A refused email never runs next, so the address or pick-up step stops here.
                if (success) {
                    next.run();
                }
            }
        }, 1));
    }

    /** The shop's pick-up locations (the delivery options request) fill the pick-up list. */
    public void loadPickupLocations() {
        CheckoutService.fetchDeliveryOptions(getSafeContext(), (success, data) -> {
            List<PickUpLocation> locations = new ArrayList<>();
            // A failed request or a missing "pick_up_in_store" array gives an empty list.
            JSONArray found = success ? ((JSONObject) data[0]).optJSONArray("pick_up_in_store") : null;
            for (int i = 0; found != null && i < found.length(); i++) {
                locations.add(new Gson().fromJson(found.optJSONObject(i).toString(), PickUpLocation.class));
            }
            // An empty list is passed on as a failure, like a failed request.
            new FragmentCallback(this, 1).onResult(success && !locations.isEmpty(), locations);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        // A guest is anyone not logged in; only a guest gives an email and has it saved.
        guestCheckout = !BelritoApplication.instance.customerLoggedIn;
        Bundle args = getArguments();
        // A missing "from" becomes "".
        checkoutData.from = args != null && args.getString("from") != null ? args.getString("from") : "";
        // The delivery choice: shipping, or pick-up where the shop allows it.
        BelritoApplication.instance.deliveryType = 0;
        LinearLayout choice = new LinearLayout(context);
        shippingTitle = CommonReviewFragment.text(context, choice, context.getText(R.string.checkout_header_title_address_shipping_info));
        shippingIcon = new ImageView(context);
        pickupTitle = CommonReviewFragment.text(context, choice, context.getText(R.string.checkout_pickup_title));
        pickupIcon = new ImageView(context);
        AppConfig config = ProductRepository.getAppSettings(Realm.getDefaultInstance());
        // The choice row shows only when the stored settings allow local pickup; with no settings
        // it stays hidden.
        choice.setVisibility(config != null && config.isLocalPickupEnabled() ? View.VISIBLE : View.GONE);
        page.addView(choice);
        // Choosing shipping sets deliveryType 0, shows the address form and hides the pick-up
        // list.
        shippingTitle.setOnClickListener(v -> {
            BelritoApplication.instance.deliveryType = 0;
            shippingContainer.setVisibility(View.VISIBLE);
            pickupContainer.setVisibility(View.GONE);
            highlightOption(shippingTitle, shippingIcon);
            dimOption(pickupTitle, pickupIcon);
        });
        pickupTitle.setOnClickListener(v -> {
            new ToolbarClickListener(this, 2).onClick(v);
            // The pick-up locations are fetched again on every pick-up click.
            loadPickupLocations();
        });
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        emailInput = input(context, form, "Email");
        emailInput.setVisibility(guestCheckout ? View.VISIBLE : View.GONE);
        LinearLayout address = new LinearLayout(context);
        address.setOrientation(LinearLayout.VERTICAL);
        firstNameInput = input(context, address, "First name");
        lastNameInput = input(context, address, "Last name");
        address1Input = input(context, address, "Address");
        address2Input = input(context, address, "Apartment, suite");
        cityInput = input(context, address, "City");
        countryInput = input(context, address, "Country");
        provinceInput = input(context, address, "State / province");
        zipInput = input(context, address, "Zip");
        phoneInput = input(context, address, "Phone");
        // The form's inputs also serve as the country, city, state and zip texts the callbacks
        // use.
        countryText = countryTextView = countryInput;
        cityText = cityInput;
        stateText = provinceInput;
        zipText = zipInput;
        countryCodePicker = new CountryCodePicker(context);
        countryCodePicker.setOnCountryChangeListener(new app.listeners2.ViewCallbacks(this));
        // The picker sits just below the country input.
        address.addView(countryCodePicker, address.indexOfChild(countryInput) + 1);
        // Requested while the view is built; the answer narrows the picker once it arrives.
        loadShippingCountries();
        shippingContainer = address;
        form.addView(address);
        page.addView(form);
        pickUpRecyclerView = new RecyclerView(context);
        pickUpRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pickUpRecyclerView.setAdapter(new LocalPickUpAdapter(context, new ArrayList<>(), checkoutWebView));
        pickupContainer = pickUpRecyclerView;
        // The page starts with shipping shown.
        pickupContainer.setVisibility(View.GONE);
        page.addView(pickUpRecyclerView);
        selectionText = new TextView(context);
        page.addView(selectionText);
        Button next = new Button(context);
        next.setText(R.string.checkout_continue);
        next.setOnClickListener(new CheckoutClickListener(this, 2));
        continueButton = continueBtn = next;
        page.addView(next);
        contentLayout = page;
        // An address chosen in the address book fills the form.
        Object chosen = args == null ? null : args.getSerializable("address");
        if (chosen instanceof GraphNode.Address) {
            shippingAddress = (GraphNode.Address) chosen;
            // ShippingFormRunnable (kind 1) writes the chosen address into the form.
            new ShippingFormRunnable(this, chosen, 1).run();
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(page);
        return scroll;
    }

    /** Asks the storefront for the countries it ships to (ShippingCountriesCallback): the picker offers them, the address search takes them (countryCodes). */
    public void loadShippingCountries() {
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("shop");
                w.builder.append("{shipsToCountries}");
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(new app.shopify.ShippingCountriesCallback(query, new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // Read once, so the null check and the post use the same activity even if onDetach
                // clears the field in between.
                Activity activity = attachedActivity;
                if (success && activity != null) {
                    // The codes are joined by commas, e.g. US and CA give "US,CA", the form
                    // setCustomMasterCountries takes.
                    String codes = TextUtils.join(",", ((GraphNode.Shop) results[0]).getShipsToCountries());
                    activity.runOnUiThread(() -> {
                        // Kept app-wide for the address search.
                        BelritoApplication.instance.countryCodes = codes;
                        countryCodePicker.setCustomMasterCountries(codes);
                    });
                }
            }
        }));
    }

    private static EditText input(Context context, ViewGroup parent, String hint) {
        EditText view = new EditText(context);
        view.setHint(hint);
        parent.addView(view);
        return view;
    }

    /** Saves the form as a new address of the logged-in customer (customerAddressCreate through ShippingLoadRunnable), then goes on. */
    public void createCustomerAddress() {
        GraphNode.ShippingAddressInput input = formInput();
        if (input == null) {
            new ShippingAlertRunnable(this, 1).run();
            return;
        }
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
        models.UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // Only for a logged-in customer: user is read here with no null check.
        app.callbacks.ShippingResponseListener next = new app.callbacks.ShippingResponseListener(this, input, user.getAccessToken(), user);
        // The session is checked first; a logged-in customer's address is then created.
        AppUtils.refreshSession(getActivity(), new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // The session check's outcome and results go straight to the listener, which then
                // creates the address.
                next.onResult(success, results);
            }
        });
    }

    /** Saves the form as a new address from the account page; ShippingAccountRunnable goes back to the address book. */
    public void createAccountAddress() {
        GraphNode.ShippingAddressInput input = formInput();
        if (input == null) {
            new ShippingAlertRunnable(this, 1).run();
            return;
        }
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
        models.UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new handlers.CustomerAddressCreateMutation(user.getAccessToken(), input));
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new app.shopify.CustomerAddressCreateHandler(doc, accountResult(user)));
    }

    /**
     * Saves the edited address from the account page: the session is checked first, as for a new address; then
     * ShippingRequestRunnable sends the update and EventRunnable goes back to the address book.
     */
    public void updateAccountAddress() {
        GraphNode.ShippingAddressInput input = formInput();
        if (input == null) {
            new ShippingAlertRunnable(this, 1).run();
            return;
        }
        getCheckoutActivity().progressLayout.setVisibility(View.VISIBLE);
        models.UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // The listener takes the access token twice, as its constructor asks.
        app.callbacks.ShippingDetailsListener next = new app.callbacks.ShippingDetailsListener(this, user.getAccessToken(), input, user.getAccessToken(), user);
        AppUtils.refreshSession(getActivity(), new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                next.onResult(success, results);
            }
        });
    }

    /** An account address request's answer, handed to ShippingAccountRunnable on the main thread. */
    private ResultCallback accountResult(models.UserModel user) {
        return new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // Answers that arrive after detaching are dropped.
                if (attachedActivity != null) {
                    attachedActivity.runOnUiThread(new app.callbacks.ShippingAccountRunnable(CommonShippingFragment.this, success, user, results));
                }
            }
        };
    }

    /** The form as the storefront's address input (empty optional fields left out), or null when a required field is empty. */
    private GraphNode.ShippingAddressInput formInput() {
        GraphNode.Address address = formAddress();
        // The address becomes the storefront input only after the required fields have passed.
        return address == null ? null : BelritoApplication.toInput(address);
    }
}
