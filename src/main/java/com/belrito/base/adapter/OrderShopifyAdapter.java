package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonOrderDetailActivity;

import java.util.List;

import app.listeners.ActionClickListener;
import graph.GraphNode;

/** The customer's orders: a row per order with its name; a tap opens the order's detail. */
public class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GraphNode.OrderEntry> orders;
    public final Activity context;
    /** Shown instead of the list when there is no order. */
    public final View emptyView;
    /** Shown while a reorder is being prepared (the same view under both names). */
    public View loadingView, progressLayout;

    public OrderShopifyAdapter(List<GraphNode.OrderEntry> orders, Activity context, View emptyView) {
        this.orders = orders;
        this.context = context;
        this.emptyView = emptyView;
        // Emptiness is checked only once here; the empty view does not follow later changes to
        // orders. emptyView must not be null.
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Opens the order's detail screen. */
    public void onOrderClicked(GraphNode.Order order) {
        // The order goes through a static field, not the Intent, so it must be set before the
        // activity starts.
        CommonOrderDetailActivity.openedOrder = order;
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class));
    }

    /** The reorder progress is the progress view beside the list (the orders page's). */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The search only runs when no progress view was set; if several ProgressBar siblings
        // exist, the last one wins.
        if (progressLayout == null && recyclerView.getParent() instanceof ViewGroup) {
            ViewGroup page = (ViewGroup) recyclerView.getParent();
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof android.widget.ProgressBar) {
                    loadingView = progressLayout = page.getChildAt(i);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setPadding(32, 24, 32, 24);
        // Three children in a fixed order: 0 the name, which takes the free width (weight 1), then
        // 1 track and 2 reorder. onBindViewHolder relies on these indexes.
        for (int title : new int[] {0, com.belrito.R.string.order_button_title_track, com.belrito.R.string.order_button_title_reorder}) {
            TextView text = new TextView(context);
            if (title != 0) {
                text.setText(title);
            }
            row.addView(text, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, title == 0 ? 1 : 0));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** A row: the order's name (opens the detail), track (when a shipment has tracking) and reorder. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GraphNode.Order order = orders.get(position).getOrder();
        ViewGroup row = (ViewGroup) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(order.getName());
        holder.itemView.setOnClickListener(new ActionClickListener(this, order, 0));
        List<GraphNode.Fulfillment> shipments = order.getSuccessfulFulfillments();
        // Only the first shipment's tracking counts, and its getTrackingInfo() must not be null.
        boolean tracked = shipments != null && !shipments.isEmpty() && !shipments.get(0).getTrackingInfo().isEmpty();
        row.getChildAt(1).setVisibility(tracked ? View.VISIBLE : View.GONE);
        // Track's listener is set even when the button is hidden.
        row.getChildAt(1).setOnClickListener(new app.listeners.OrderActionClickListener(this, shipments, order, 0));
        row.getChildAt(2).setOnClickListener(new app.listeners.ReorderClickListener(this, order, 0));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
