package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.AddressEditClickListener;
import app.callbacks4.AddressSelectListener;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import io.realm.Realm;
import models.UserModel;

/** The address book screen and its lists. */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    /** Where the screen was opened from, e.g. "MY_ACCOUNT". */
    public String from;
    /** The Shipping and Pick-up sections (AddressClickListener, FilterClickListener): the address list or the pick-up list, each section's title and icon. */
    public View savedAddressLayout, newAddressLayout;
    public TextView savedTabTitle, newTabTitle;
    public ImageView savedTabLine, newTabLine;
    /** The address form's submit button and the progress shown while it is sent. */
    public android.widget.Button submitButton;
    public com.belrito.base.view.ShopneyProgressBar progressBar;

    /** Marks a section as the chosen one (selectSection). */
    public void highlightTab(TextView title, ImageView icon) {
        selectSection(icon, title);
    }

    /** Marks a section as not chosen (deselectSection). */
    public void dimTab(TextView title, ImageView icon) {
        deselectSection(icon, title);
    }

    /** The saved-address list: a row per address of addresses, the selected one checked: tapping a row selects it, its edit button edits it. */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
        /**
         * Both fields refer to the enclosing activity; the row listeners are given this adapter.
         */
        public final CommonChooseAdressActivity outer = CommonChooseAdressActivity.this;
        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;

        @NonNull
        @Override
        public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            // Padding in raw pixels, not density-independent units.
            row.setPadding(32, 24, 32, 24);
            return new AddressViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
            GraphNode.Address address = addresses.get(position);
            holder.text.setText(describe(address));
            // Only a row whose id matches the selection gets the check mark. Setting null clears a
            // recycled row's check, and an address without an id is never checked.
            holder.checkIcon.setImageDrawable(address.getId() != null && address.getId().equals(selectedAddressId)
                    ? getResources().getDrawable(R.drawable.selected) : null);
            holder.itemView.setOnClickListener(new AddressSelectListener(this, holder, address));
            holder.editButton.setOnClickListener(new AddressEditClickListener(this, address));
            holder.deleteButton.setOnClickListener(v -> deleteAddress(address));
            holder.defaultButton.setOnClickListener(v -> makeDefault(address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        private TextView button(LinearLayout row, int title) {
            TextView button = new TextView(row.getContext());
            button.setText(title);
            button.setPadding(24, 0, 0, 0);
            row.addView(button);
            return button;
        }

        /** An address row: its check mark, text, and edit, delete and make-default buttons. */
        public class AddressViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkIcon;
            public final TextView text;
            public final TextView editButton, deleteButton, defaultButton;

            public AddressViewHolder(LinearLayout row) {
                super(row);
                checkIcon = new ImageView(row.getContext());
                text = new TextView(row.getContext());
                editButton = new TextView(row.getContext());
                editButton.setText(R.string.address_button_title_edit);
                // The check mark is 48 by 48 pixels; the weight-1 text below takes the rest of the
                // row's width.
                row.addView(checkIcon, 48, 48);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(editButton);
                deleteButton = button(row, R.string.address_button_title_delete);
                defaultButton = button(row, R.string.address_button_title_default);
            }
        }
    }

    /** Opened from the checkout, not from the account page or a review. */
    public boolean isFromCheckout() {
        // A null "from" counts as opened from the checkout.
        return !"MY_ACCOUNT".equals(from) && !"review".equals(from);
    }

    /** Returns the saved address to the screen that opened this one. */
    public void finishWithAddress(String address) {
        setResult(RESULT_OK, new android.content.Intent().putExtra("address", address));
        finish();
    }

    public RecyclerView recyclerView;
    /** The address chosen on this screen, and its id. */
    public GraphNode.Address selectedAddress;
    public CheckoutIdWrapper selectedAddressId;

    /** Where the screen was opened from (from). */
    public String getBackCode() {
        return from;
    }

    /** The logged-in customer's id, or null. */
    public String getCustomerId() {
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        return user == null ? null : user.getId();
    }

    /** Goes on to the checkout with the chosen address. */
    public void goToNextStep() {
        startActivity(new Intent(this, CommonCheckoutActivity.class));
        finish();
    }

    // The screen's views (activity_choose_address), set up by ActionRunnable2.
    public LinearLayout pickupAndShippingSectionRootLy, pickUpListRootLy, sectionShippingLy, sectionPickUpLy, addNewLy, tabBar;
    public RecyclerView pickUpListRv, addressRecycler;
    public ImageView sectionShippingIv, sectionPickupIv, backIv, shippingLogo;
    public BelritoTextView sectionShippingTv, sectionPickupTv, addAddressTv, titleTv, shippingTv, paymentTv, reviewTv;
    public BelritoButton nextBtn;
    public NestedScrollView scrollView;
    public RelativeLayout paymentLayout;
    /** The hidden checkout page that applies the pick-up choice, and the page's loading overlay. */
    public WebView pickupWebView, webView;
    public View loadingLayout;
    /** The address form's save button and its progress overlay. */
    public View saveButton, progressLayout;
    /** Where the screen was opened from, as the address rows read it. */
    public String openedFrom;
    /** The customer's saved addresses. */
    public final List<GraphNode.Address> addresses = new ArrayList<>();

    /** Screen set-up before the layout's views are bound: the screen has its own title bar. */
    public void initScreen() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** The screen picks the shipping address, unless it was opened for the billing one ("type" billing). */
    public boolean isShippingAddress() {
        return !"billing".equals(getIntent().getStringExtra("type"));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the same extra; the address rows read openedFrom.
        from = openedFrom = getIntent().getStringExtra("from");
        // The logged-in customer is attached to the checkout first; then ActionRunnable2 builds the screen.
        app.shopify.CheckoutService.prepareCheckout(new app.listeners2.CommonChooseAddressCallback(this));
    }

    /** The logged-in customer's access token ("" when none). */
    private String accessToken() {
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // With no user or token, the address query and mutations are sent with "".
        return user == null || user.getAccessToken() == null ? "" : user.getAccessToken();
    }

    /** An address as its row shows it. */
    public static String describe(GraphNode.Address address) {
        // The formatted lines joined with ", ", or address1 when there are none.
        return address.getFormatted() != null ? TextUtils.join(", ", address.getFormatted()) : address.getAddress1();
    }

    /** The fields that tell the default address (MultiListener asks for it without its id) among the saved ones. */
    private static List<String> fields(GraphNode.Address a) {
        // Compared without the id, in this order. If several saved addresses match, the last one
        // in the list is selected.
        return java.util.Arrays.asList(a.getName(), a.getCompany(), a.getAddress1(), a.getAddress2(), a.getCity(), a.getProvince(),
                a.getZip(), a.getCountryCodeV2(), a.getPhone());
    }

    /** Loads the customer's addresses into the list, the default one selected. */
    public void loadAddresses() {
        // The layout's views are bound by now, so the generic names are pointed at them here. The
        // first load must run before anything reads saveButton, progressLayout or the section
        // fields.
        saveButton = submitButton = nextBtn;
        progressLayout = progressBar;
        savedAddressLayout = scrollView;
        newAddressLayout = pickUpListRootLy;
        savedTabTitle = sectionShippingTv;
        newTabTitle = sectionPickupTv;
        savedTabLine = sectionShippingIv;
        newTabLine = sectionPickupIv;
        progress.LoadingTask loading = new progress.LoadingTask();
        loading.listener = new app.callbacks4.ChooseAddressProgressListener(this);
        loading.progress();
        String token = accessToken();
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("customer");
                w.builder.append("(customerAccessToken:");
                // The token is written as a quoted GraphQL string.
                graphql.GraphQlWriter.appendQuotedString(w.builder, token);
                w.builder.append("){");
                app.config.MultiListener.INSTANCE.defineQuery(new GraphNode.CustomerFieldWriter(w.builder));
                // Only the first 100 saved addresses are fetched; any beyond that are not listed.
                w.builder.append(",addresses(first:100){edges{node{id,formatted,formattedArea,company,address1,countryCode,countryCodeV2,address2,city,")
                        .append("province,country,firstName,lastName,name,phone,zip}}}}");
            }
        });
        com.belrito.BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // The answer arrives off the main thread; views are updated on the UI thread. Unit is
            // returned for the Kotlin callback.
            runOnUiThread(() -> showAddresses(result));
            return kotlin.Unit.INSTANCE;
        });
    }

    private void showAddresses(graph.QueryResult<GraphNode.ProductList> result) {
        // The progress is hidden on success and on failure alike.
        progressBar.setVisibility(View.GONE);
        GraphNode.Customer customer = result instanceof graph.QueryResult.QuerySuccess
                ? ((graph.QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data.getCustomer() : null;
        // On a failed request the list ends up empty.
        addresses.clear();
        if (customer == null) {
            app.shopify.RequestErrorLogger.logRequestError(null, result, "Shopify", "getCustomerAddresses", null);
        } else {
            // The default address is the checkout's customer address (CheckoutClickListener makes none then).
            GraphNode.Address defaultAddress = BelritoApplication.instance.customerAddress = customer.getDefaultAddress();
            for (GraphNode.Edge<GraphNode.Address> edge : customer.getAddresses().getEdges()) {
                addresses.add(edge.getNode());
                // selectedAddressId is not cleared first: without a match the earlier selection
                // stays.
                if (defaultAddress != null && fields(defaultAddress).equals(fields(edge.getNode()))) {
                    selectedAddressId = edge.getNode().getId();
                }
            }
        }
        // The add-new row is shown only from the account page and is never hidden again here.
        if ("MY_ACCOUNT".equals(from)) {
            addNewLy.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first load only; later loads just refresh it.
        if (addressRecycler.getAdapter() == null) {
            addressRecycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
            addressRecycler.setAdapter(new AddressAdapter());
        }
        recyclerView = addressRecycler;
        addressRecycler.getAdapter().notifyDataSetChanged();
    }

    /** Deletes the address (customerAddressDelete); AddressRunnable reloads the list or shows the refusal. */
    public void deleteAddress(GraphNode.Address address) {
        // The adapter is read on the main thread before the request, for AddressRunnable to use
        // with the answer.
        AddressAdapter adapter = (AddressAdapter) addressRecycler.getAdapter();
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new app.callbacks4.MultiCallback(address.getId(), accessToken()));
        com.belrito.BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new app.shopify.RemoveAddressHandler(doc, new app.shopify.ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                runOnUiThread(new app.callbacks4.AddressRunnable(adapter, success, results, 0));
            }
        }));
    }

    /** Makes the address the customer's default (customerDefaultAddressUpdate), then reloads the list. */
    public void makeDefault(GraphNode.Address address) {
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new builders.DefaultAddressMutation(accessToken(), address.getId()));
        com.belrito.BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new app.shopify.SetDefaultAddressHandler(doc, new app.shopify.ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // The result is not looked at: the list is loaded again whether or not the update
                // succeeded.
                runOnUiThread(() -> onAddressUpdated(null));
            }
        }));
    }

    /** Back from an address added or edited on the checkout's address form: the list is loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The fields are still null until the screen has been built, so a restart before then
        // loads nothing.
        if (addressRecycler != null && progressBar != null) {
            loadAddresses();
        }
    }

    public void refreshAddresses() {
        loadAddresses();
    }

    /** An address was made the default: the list is loaded again; the chosen address is on the checkout (SaveAddressCallback): the shipping step follows. */
    public void onAddressUpdated(String address) {
        runOnUiThread(() -> {
            // Only a real address on a screen opened from the checkout moves on; account and
            // review screens reload the list.
            if (address != null && isFromCheckout()) {
                progressBar.setVisibility(View.GONE);
                openCheckout("shipping");
            } else {
                loadAddresses();
            }
        });
    }

    /** Next: the chosen (or default) address goes onto the checkout, SaveAddressCallback takes the answer; without one the address form makes one. */
    public void editAddress(String addressId) {
        // The address picked here wins over the customer's default.
        GraphNode.Address address = selectedAddress != null ? selectedAddress : BelritoApplication.instance.customerAddress;
        if (address == null) {
            // Request code 600 is also used by openCheckout.
            startActivityForResult(new Intent(this, AppUtils.getActivityClass("checkout", false)).putExtra("from", "addressCreate"), 600);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        app.listeners2.SaveAddressCallback answer = new app.listeners2.SaveAddressCallback(this, describe(address));
        app.shopify.CheckoutService.updateShippingAddress(address, (success, data) -> {
            if (!success) {
                // On failure the progress is hidden here. On success it stays until
                // onAddressUpdated hides it.
                runOnUiThread(() -> progressBar.setVisibility(View.GONE));
            }
            // Success passes the address as the only result; failure passes the answer's data
            // unchanged.
            answer.onResult(success, success ? new Object[] {address} : data);
        });
    }

    /** The checkout opens at deliveryStep ("shipping" once the address is on it; "" after the pick-up choice). */
    public void openCheckout(String deliveryStep) {
        startActivityForResult(new Intent(this, AppUtils.getActivityClass("checkout", false)).putExtra("from", "address")
                .putExtra("step", deliveryStep), 600);
    }

    /** Marks a delivery section (shipping or pick-up) as the chosen one, in the theme colour. */
    public void selectSection(ImageView icon, TextView title) {
        // SRC_ATOP tints only the icon's drawn pixels and keeps its transparency.
        icon.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        title.setTextColor(AppUtils.getThemeColor());
    }

    public void deselectSection(ImageView icon, TextView title) {
        icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        title.setTextColor(Color.GRAY);
    }
}
