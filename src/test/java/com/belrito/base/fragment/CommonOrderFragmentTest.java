package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.activity.CommonOrderDetailActivity;

import app.Shop;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;
import graph.server.PlacedOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the logged-in customer's orders and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class CommonOrderFragmentTest {

    /** The orders page lists the customer's order; tapping it opens the detail with the order's lines. */
    @Test
    public void ordersListAndAnOrderOpensItsDetail() {
        PlacedOrder.add("demo@example.com", "#1001", "Wool Coat", 2);
        app.AccountShop.startLoggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = new CommonOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        Shop.waitFor(() -> orders.recyclerView.getAdapter() != null);
        assertEquals(1, orders.recyclerView.getAdapter().getItemCount());
        orders.recyclerView.measure(0, 0);
        orders.recyclerView.layout(0, 0, 1000, 1000);
        orders.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, next).setup().get();
        assertEquals("#1001", detail.order.getName());
        assertEquals(1, detail.lineList.getAdapter().getItemCount());
    }
}
