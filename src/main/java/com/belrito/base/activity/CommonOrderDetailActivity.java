package com.belrito.base.activity;

import graph.GraphNode;

/** An order's detail screen; comes with the orders job (J26). */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public GraphNode.Order order;

    /** The order the list opened; the screen shows it (an order cannot travel in an Intent). */
    public static GraphNode.Order openedOrder;
}
