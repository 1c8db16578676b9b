package com.belrito.base.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;

/** Choosing a shipping rate of the checkout. */
public class CommonSelectShippingActivity extends BelritoBaseActivity {
    public GraphNode.ShippingRate selectedShippingRate;

    /** The rates: a row per rate, the selected one checked (its tap listener is ShippingRateSelectListener). */
    public class ShippingRateAdapter extends RecyclerView.Adapter<ShippingRateAdapter.ShippingRateViewHolder> {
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
            holder.title.setText(rate.getTitle());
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
                row.addView(selectionIcon, 48, 48);
                row.addView(title);
            }
        }
    }
}
