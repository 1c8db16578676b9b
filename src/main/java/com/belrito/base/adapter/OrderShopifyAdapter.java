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
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Opens the order's detail screen. */
    public void onOrderClicked(GraphNode.Order order) {
        CommonOrderDetailActivity.openedOrder = order;
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GraphNode.Order order = orders.get(position).getOrder();
        ((TextView) holder.itemView).setText(order.getName());
        holder.itemView.setOnClickListener(new ActionClickListener(this, order, 0));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
