package com.belrito.base.activity;

import graph.GraphNode;

/** An order's detail screen. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public GraphNode.Order order;

    /** The order the list opened; the screen shows it (an order cannot travel in an Intent). */
    public static GraphNode.Order openedOrder;

    public androidx.recyclerview.widget.RecyclerView lineList;

    /** Shows the opened order: its name, status, total and lines. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = openedOrder;
        if (order == null) {
            finish();
            return;
        }
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.TextView title = new android.widget.TextView(this);
        title.setText(order.getName());
        // The order's status and total under its name.
        android.widget.TextView summary = new android.widget.TextView(this);
        summary.setText((order.getFulfillmentStatus() == null ? "" : order.getFulfillmentStatus() + "  ")
                + (order.getTotal() == null ? "" : order.getTotal().getAmount() + " " + order.getTotal().getCurrencyCode()));
        lineList = new androidx.recyclerview.widget.RecyclerView(this);
        lineList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        lineList.setAdapter(new com.belrito.base.adapter.OrderDetailShopifyAdapter(this, order.getLineItems().getEntries()));
        root.addView(title);
        root.addView(summary);
        root.addView(lineList);
        setContentView(root);
    }
}
