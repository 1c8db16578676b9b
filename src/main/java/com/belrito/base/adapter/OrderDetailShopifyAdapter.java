/*
 * Shows an order's line items as plain text rows in the form quantity, " x ", title, for example
 * "2 x Shirt". Each entry is unwrapped with getLineItem before it is bound. The list is kept as
 * given rather than copied, so changes to it show once the view is notified.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import graph.GraphNode;

/** The line items of an order: a row per item with its quantity and title. */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderDetailShopifyAdapter.ItemViewHolder> {
    public final Context context;
    public final List<GraphNode.LineItemEntry> items;

    public OrderDetailShopifyAdapter(Context context, List<GraphNode.LineItemEntry> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Raw pixel padding: 32 at the sides and 24 above and below.
        row.setPadding(32, 24, 32, 24);
        return new ItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GraphNode.OrderLineItem item = items.get(position).getLineItem();
        ((TextView) holder.itemView).setText(item.getQuantity() + " x " + item.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** An item's row; context is the screen showing the order. */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read from the adapter when the holder is built, so it is the constructor's context, not
         * the parent view's context used to create the row.
         */
        public final Context context = OrderDetailShopifyAdapter.this.context;

        public ItemViewHolder(TextView row) {
            super(row);
        }
    }
}
