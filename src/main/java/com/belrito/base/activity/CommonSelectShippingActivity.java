/*
 * Builds a rate list, a progress bar and a continue button, then sends CheckoutQueryHolder's
 * query. ShippingRatesCallback reports through a ResultCallback, whose result showRates handles on
 * the UI thread. On failure, showRates stores the message in errorMessage and shows a warning
 * dialog whose OK finishes the screen. On success it fills the adapter and selects the rate whose
 * handle matches the checkout's current shipping line. The adapter and ShippingRateSelectListener
 * share selectedShippingRate through the activity, and each bind redraws the check mark from it.
 */
package com.belrito.base.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.BelritoApplication;
import com.belrito.R;

import analytics.AppUtils;
import analytics.DialogHelper;
import app.callbacks4.ActionClickListener2;
import app.callbacks4.ShippingRateSelectListener;
import app.shopify.CheckoutQueryHolder;
import app.shopify.ResultCallback;
import app.shopify.ShippingRatesCallback;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;

/** Choosing a shipping rate of the checkout. */
public class CommonSelectShippingActivity extends BelritoBaseActivity {
    public GraphNode.ShippingRate selectedShippingRate;
    public ShippingRateAdapter adapter;
    public View progressLayout, confirmButton;
    public RecyclerView list;
    /** Why no rates are offered (the storefront's error or the no-shipping text); null while there are rates. */
    public String errorMessage;

    /** Lists the checkout's available shipping rates (the current shipping line selected); the confirm button returns the chosen one. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new ShippingRateAdapter());
        page.addView(list);
        progressLayout = new ProgressBar(this);
        page.addView(progressLayout);
        Button confirm = new Button(this);
        confirm.setText(R.string.checkout_continue);
        confirm.setOnClickListener(new ActionClickListener2(this, 0));
        confirmButton = confirm;
        page.addView(confirm);
        setContentView(page);
        BelritoApplication.instance.getGraphClient().query(CheckoutQueryHolder.getQuery()).enqueue(new ShippingRatesCallback(new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // onComplete may arrive off the main thread, so every view change is made inside
                // runOnUiThread.
                runOnUiThread(() -> showRates(success, results));
            }
        }, this));
    }

    private void showRates(boolean success, Object[] results) {
        progressLayout.setVisibility(View.GONE);
        if (!success) {
            // The first result, when present, is the error text; if results is empty or results[0]
            // is null, the generic error string is used instead.
            errorMessage = results.length > 0 && results[0] != null ? results[0].toString() : getString(R.string.ann_error_has_occured);
            new DialogHelper(this).showWarningDialog(errorMessage, getString(R.string.button_title_ok).toUpperCase(), this::finish, false);
            return;
        }
        // A null shipping line means no rate has been chosen yet, so no row starts out selected.
        GraphNode.ShippingRate current = BelritoApplication.instance.checkout.getShippingLine();
        // On success, results[0] holds the list of rates, and each element is cast to
        // ShippingRate.
        for (Object o : (List<?>) results[0]) {
            GraphNode.ShippingRate rate = (GraphNode.ShippingRate) o;
            adapter.shippingRates.add(rate);
            // Rates are matched by handle, but the mark is drawn by reference (rate ==
            // selectedShippingRate), so the stored value is the list's own object; if two rates
            // share a handle, the later one wins.
            if (current != null && rate.getHandle().equals(current.getHandle())) {
                selectedShippingRate = rate;
            }
        }
        // The list is refreshed once after the loop rather than once per added rate.
        adapter.notifyDataSetChanged();
    }

    /** The rates: a row per rate, the selected one checked (its tap listener is ShippingRateSelectListener). */
    public class ShippingRateAdapter extends RecyclerView.Adapter<ShippingRateAdapter.ShippingRateViewHolder> {
        /**
         * The select listener is given this adapter, and through this field it reaches the
         * activity and its selectedShippingRate.
         */
        public final CommonSelectShippingActivity activity = CommonSelectShippingActivity.this;
        public final List<GraphNode.ShippingRate> shippingRates = new ArrayList<>();

        @NonNull
        @Override
        public ShippingRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new ShippingRateViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ShippingRateViewHolder holder, int position) {
            GraphNode.ShippingRate rate = shippingRates.get(position);
            // The row shows the title, two spaces, then the amount converted to a double and
            // formatted with its currency code; a rate titled Standard with amount 5.00 in USD,
            // for example, shows Standard followed by that formatted price.
            holder.title.setText(rate.getTitle() + "  " + AppUtils.formatPrice(AppUtils.toDouble(rate.getPrice().getAmount()), rate.getPrice().getCurrencyCode()));
            // A new listener is made on each bind so that it carries this holder and position.
            holder.itemView.setOnClickListener(new ShippingRateSelectListener(this, holder, position));
            // Only the exact object held in selectedShippingRate gets the mark; a null drawable
            // clears the mark left on recycled rows.
            holder.selectionIcon.setImageDrawable(rate == selectedShippingRate ? getResources().getDrawable(R.drawable.selected) : null);
        }

        @Override
        public int getItemCount() {
            return shippingRates.size();
        }

        public class ShippingRateViewHolder extends RecyclerView.ViewHolder {
            public final ImageView selectionIcon;
            public final TextView title;

            public ShippingRateViewHolder(LinearLayout row) {
                super(row);
                selectionIcon = new ImageView(row.getContext());
                title = new TextView(row.getContext());
                // The icon gets a fixed 48 by 48 pixel size and sits before the title in the
                // horizontal row.
                row.addView(selectionIcon, 48, 48);
                row.addView(title);
            }
        }
    }
}
