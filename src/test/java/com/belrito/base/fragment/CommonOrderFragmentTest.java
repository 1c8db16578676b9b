/*
 * Drives the orders page inside a bare host activity under Robolectric. Each test stores a placed
 * order and starts a customer session, then shows the page through openOrders. It then taps a row
 * or one of the row's buttons and follows the intents started on the host into the detail, basket
 * or tracking screens. The reorder tests check the basket's variant quantities and, with Adjust or
 * Branch switched on, the event recorded for the reorder. The last test saves a detail activity's
 * state, clears its static opened order and rebuilds it from that state.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;

import analytics.AppUtils;

import app.Shop;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;
import graph.server.PlacedOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logged-in customer's orders and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class CommonOrderFragmentTest {

    /** The orders page shown in the activity, its rows laid out once the orders have come. */
    private static CommonOrderFragment openOrders(FragmentActivity host) {
        CommonOrderFragment orders = new CommonOrderFragment();
        // commitNow runs the add synchronously, so the fragment's views exist before the wait;
        // waitFor then polls until the list's adapter has been set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        Shop.waitFor(() -> orders.recyclerView.getAdapter() != null);
        // Measuring and laying out in a 1000 by 1000 box makes the RecyclerView create and bind
        // its rows; until then getChildAt(0) has no row to return.
        orders.recyclerView.measure(0, 0);
        orders.recyclerView.layout(0, 0, 1000, 1000);
        return orders;
    }

    /** The orders page lists the customer's order; tapping it opens the detail with the order's lines. */
    @Test
    public void ordersListAndAnOrderOpensItsDetail() {
        PlacedOrder.add("demo@example.com", "#1001", "Wool Coat", 2);
        app.AccountShop.startLoggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = openOrders(host);
        // The list is expected to hold exactly one row, the order stored above.
        assertEquals(1, orders.recyclerView.getAdapter().getItemCount());
        // The tap starts the detail through the host, so the intent is read from the host's shadow
        // and replayed into a newly built detail activity.
        orders.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, next).setup().get();
        assertEquals("#1001", detail.order.getName());
        assertEquals(1, detail.lineList.getAdapter().getItemCount());
    }

    /** Reorder empties the basket, puts the order's lines still sold in it and opens the basket; track opens the shipment's tracking page. */
    @Test
    public void reorderFillsTheBasketAndTrackOpensTheTrackingPage() {
        // A nanoTime-based email gives a new customer each run, so the order stored next is the
        // row at position 0.
        String email = "reorder" + System.nanoTime() + "@example.com";
        app.AccountShop.startAsNewCustomer(email);
        PlacedOrder.add(email, "#1002", "gid://shopify/ProductVariant/102", 2, "https://track.example/TRACK1");
        // A different variant (201) is put in the basket first, so the expected map, holding only
        // variant 102 with quantity 2, shows reorder replaced the basket rather than adding to it.
        BelritoApplication.instance.addToBasket(AppUtils.toVariantId("gid://shopify/ProductVariant/201"), 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = openOrders(host);
        ViewGroup row = (ViewGroup) orders.recyclerView.getChildAt(0);
        // Drains the intents queued during start-up, so the next intent read is the one the
        // reorder tap starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens that start-up opened
        }
        // Child 2 of the row is the reorder button; child 1, checked below, is the track button,
        // expected visible for this order with a tracking address.
        row.getChildAt(2).performClick();
        Intent basket = Shop.nextStarted(host);
        assertEquals(CommonBasketActivity.class.getName(), basket.getComponent().getClassName());
        assertEquals(java.util.Collections.singletonMap(AppUtils.toVariantId("gid://shopify/ProductVariant/102"), 2),
                BelritoApplication.instance.getVariantQuantities());
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        row.getChildAt(1).performClick();
        // The tracking activity is built from the intent the track tap started, and its web view
        // must have loaded the order's tracking address.
        CommonOrderTrackInfoActivity track = Robolectric.buildActivity(CommonOrderTrackInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("https://track.example/TRACK1", shadowOf(track.webView).getLastLoadedUrl());
    }

    /** With Adjust on, reorder reports the order's lines still sold (the line whose product is gone has no variant) and fills the basket. */
    @Test
    public void reorderWithAdjustOnReportsTheLinesStillSold() {
        String email = "reorder" + System.nanoTime() + "@example.com";
        app.AccountShop.startAsNewCustomer(email);
        // The provider is switched on before the page opens, and trackedEvents is cleared
        // afterwards, so only events from the reorder tap are counted.
        app.SearchProvider.enable("adjust", "on", "true", 10);
        PlacedOrder.add(email, "#1003", "gid://shopify/ProductVariant/102", 2, null);
        com.adjust.sdk.Adjust.trackedEvents.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = openOrders(host);
        ((ViewGroup) orders.recyclerView.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(java.util.Collections.singletonMap(AppUtils.toVariantId("gid://shopify/ProductVariant/102"), 2),
                BelritoApplication.instance.getVariantQuantities());
        // Exactly one event is expected, carrying the variant id as productId and USD as currency.
        assertEquals(1, com.adjust.sdk.Adjust.trackedEvents.size());
        assertEquals("gid://shopify/ProductVariant/102", com.adjust.sdk.Adjust.trackedEvents.get(0).callbackParameters.get("productId"));
        assertEquals("USD", com.adjust.sdk.Adjust.trackedEvents.get(0).callbackParameters.get("currency"));
    }

    /** With Branch on, reorder reports the order's lines still sold, also one whose product isn't stored here, and fills the basket. */
    @Test
    public void reorderWithBranchOnReportsTheLinesStillSold() {
        String email = "reorder" + System.nanoTime() + "@example.com";
        app.AccountShop.startAsNewCustomer(email);
        app.SearchProvider.enable("branch", "key", "key_demo", 10);
        PlacedOrder.add(email, "#1004", "gid://shopify/ProductVariant/102", 2, null);
        // Cleared after the session starts, so start-up events are left out of the scan below.
        na.d_2.loggedEvents.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = openOrders(host);
        ((ViewGroup) orders.recyclerView.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(java.util.Collections.singletonMap(AppUtils.toVariantId("gid://shopify/ProductVariant/102"), 2),
                BelritoApplication.instance.getVariantQuantities());
        na.d_2 reorder = null;
        // Keeps the last logged event whose first entry is named order_reorder.
        for (na.d_2 event : na.d_2.loggedEvents) if (!event.f.isEmpty() && "order_reorder".equals(event.f.get(0).i)) reorder = event;
        assertEquals("gid://shopify/ProductVariant/102", reorder.f.get(0).a);
        // Besides the variant, the product id is expected in the event's parameters.
        assertEquals("gid://shopify/Product/1", reorder.f.get(0).l.C.get("productId"));
    }

    /** An order's detail brought back after the app's process was ended (the order it opened is gone) closes instead of crashing. */
    @Test
    public void anOrderDetailBroughtBackWithoutItsOrderCloses() {
        PlacedOrder.add("demo@example.com", "#1005", "Wool Coat", 1);
        app.AccountShop.startLoggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderFragment orders = openOrders(host);
        orders.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        android.os.Bundle saved = new android.os.Bundle();
        // This instance serves only to fill the bundle with the detail's saved state.
        Robolectric.buildActivity(CommonOrderDetailActivity.class, next).setup().saveInstanceState(saved);
        CommonOrderDetailActivity.openedOrder = null;   // a new process starts without it
        // A second instance built from the same intent and the saved bundle imitates restoration;
        // since openedOrder is now null, it is expected to be finishing.
        CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, next).setup(saved).get();
        org.junit.Assert.assertTrue(detail.isFinishing());
    }
}
