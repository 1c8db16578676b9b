/*
 * Robolectric tests run the web checkout from a filled basket to a placed order. setUp starts the
 * account shop, sets the stored checkout setting to "WEB", goes from basket to checkout, checks
 * that the web checkout activity is next, builds it and keeps the checkout's URL. placeOrder plays
 * the buyer's part by sending GraphQL queries and mutations straight to StorefrontServer. Each
 * test then feeds page URLs to the activity's client and waits for redirectDone, checking that the
 * checkout is cleared, the basket emptied and the analytics events filled. The static
 * paymentsCaptured flag is set by placeOrder and reset after each test.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import analytics.ProductRepository;
import app.AccountShop;
import app.Shop;
import com.belrito.BelritoApplication;
import graph.server.StorefrontServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Web checkout: the checkout page in the WebView, its client following it to the order. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebCheckoutActivityTest {
    CommonWebCheckoutActivity web;
    String url;

    @Before
    public void setUp() {
        AccountShop.start();
        // The flag is static, so it is reset here rather than carried over from an earlier test.
        CommonBasketActivity.checkoutInProgress = false;
        // The stored setting is changed through A8 before checkoutFromBasket, whose next intent
        // must then target the web checkout, as the assertion below checks.
        ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).A8("WEB");
        Intent next = CommonCheckoutActivityTest.checkoutFromBasket();
        assertEquals(CommonWebCheckoutActivity.class.getName(), next.getComponent().getClassName());
        web = Robolectric.buildActivity(CommonWebCheckoutActivity.class, next).setup().get();
        // Read after setup: the checkout the basket created, whose URL the WebView is expected to
        // load.
        url = BelritoApplication.instance.checkout.getWebUrl();
    }

    @After
    public void tearDown() {
        // Static server state outlives the test, so it is put back for the next one.
        StorefrontServer.paymentsCaptured = false;
    }

    /** The buyer finishes the page: email, address, shipping and a captured payment reach the storefront. */
    static void placeOrder() {
        StorefrontServer.paymentsCaptured = true;
        // The id is quoted so it can be inlined as a GraphQL string in each query below.
        String id = "\"" + BelritoApplication.instance.checkout.getId().value + "\"";
        StorefrontServer server = StorefrontServer.get();
        server.execute(null, null, "mutation{checkoutEmailUpdateV2(checkoutId:" + id + ",email:\"ada@example.com\"){checkout{id}}}");
        server.execute(null, null, "mutation{checkoutShippingAddressUpdateV2(checkoutId:" + id + ",shippingAddress:{address1:\"1 King St W\","
                + "city:\"Toronto\",country:\"Canada\",zip:\"M5H 2N2\"}){checkout{id}}}");
        server.execute(null, null, "mutation{checkoutShippingLineUpdate(checkoutId:" + id + ",shippingRateHandle:\"standard\"){checkout{id}}}");
        // The regex keeps the captured amount string, e.g. a response with "amount":"16.20" gives
        // 16.20, so the payment sent equals the amount due.
        String due = server.execute(null, null, "{node(id:" + id + "){...on Checkout{paymentDue{amount}}}}").replaceAll(".*\"amount\":\"([^\"]+)\".*", "$1");
        String paid = server.execute(null, null, "mutation{checkoutCompleteWithCreditCardV2(checkoutId:" + id + ",payment:{paymentAmount:{amount:\""
                + due + "\",currencyCode:USD},idempotencyKey:\"k1\",billingAddress:{address1:\"1 King St W\",city:\"Toronto\",country:\"Canada\"},vaultId:\"v\"}){payment{id}}}");
        // The response is the assertion message, so a refused payment shows the server's answer.
        assertTrue(paid, paid.contains("\"payment\":{\"id\""));
    }

    /** Switches the integration on in the stored app settings. */
    private static void switchOn(String name) {
        // The integrations list belongs to the stored settings, so the addition runs inside a
        // Realm transaction.
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> {
            models.Integration integration = new models.Integration();
            integration.setName(name);
            integration.setActive(true);
            ProductRepository.getAppSettings(realm).getIntegrations().add(integration);
        });
    }

    @Test
    public void webCheckoutLoadsTheCheckoutUrlAndEndsOnTheThankYouPageOnceTheOrderIsPlaced() throws Exception {
        switchOn("klaviyo");
        // Cleared after switching the integration on, so get(0) below is this test's Order Placed
        // event.
        klaviyo.EventPayloads.sent.clear();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        placeOrder();
        // The page-finished callback is called directly with the thank-you URL; advancing the main
        // looper's clock 2 s lets delayed work run.
        web.client.onPageFinished(web.webView, url + "/thank_you");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Shop.waitFor(() -> web.client.redirectDone);
        // Once redirected, the app's checkout is dropped and no variant quantities remain.
        assertNull(BelritoApplication.instance.checkout);
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        // The thank-you dialog; closing it leaves the page.
        assertTrue(CommonBasketActivityTest.dialogShows(web.getString(com.belrito.R.string.checkout_alert_message_order_succes)));
        ShadowDialog.getLatestDialog().findViewById(com.belrito.R.id.alertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(web.isFinishing());
        // Klaviyo's Order Placed carries the checkout's values.
        org.json.JSONObject placed = klaviyo.EventPayloads.sent.get(0).body.getJSONObject("data")
                .getJSONObject("attributes").getJSONObject("properties");
        // The event carries the checkout's total, 16.20, and its currency code.
        assertEquals("16.20", placed.getString("totalPrice"));
        assertEquals("USD", placed.getString("currency"));
    }

    @Test
    public void aStepPageLeavesTheCheckoutOpenWhileItHasNoOrderAndTheNextPageEndsItOnceItHasOne() {
        StorefrontServer server = StorefrontServer.get();
        // The request counter before the step page; the wait needs two more requests, the page's
        // fetch and the poll after it.
        int sent = server.requests;
        web.client.onPageFinished(web.webView, url + "?step=contact_information");
        // The page's fetch of the checkout comes back; 2 s (of the main looper's clock) later the poll asks again.
        Shop.waitFor(() -> {
            // Each round moves the main looper's clock 500 ms, so the 2 s poll comes due after a
            // few rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return server.requests >= sent + 2;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // No order exists yet, so the client has not redirected and the checkout stays set.
        assertFalse(web.client.redirectDone);
        assertNotNull(BelritoApplication.instance.checkout);
        placeOrder();
        // With the order placed, the next step page is enough to end the checkout without a
        // thank-you URL.
        web.client.onPageFinished(web.webView, url + "?step=processing");
        Shop.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return web.client.redirectDone;
        });
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
    }

    /** With the dashboard's analytics on, a placed order with a code reaches it with its total and the code's discount. */
    @Test
    public void aPlacedOrderReachesTheDashboardWithItsTotalAndItsDiscount() {
        switchOn("matomo");
        ecommerceapi.EcommerceTracker.events.clear();
        CommonBasketActivity basket = CommonCheckoutActivityTest.basket();
        basket.discountInput.setText("SAVE10");
        basket.discountButton.performClick();
        // The wait ends once the code has taken effect: the subtotal falls below the line items'
        // subtotal.
        Shop.waitFor(() -> analytics.AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount())
                < analytics.AppUtils.toDouble(BelritoApplication.instance.checkout.getLineItemsSubtotalPrice().getAmount()));
        graph.GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        String total = checkout.getTotalPrice().getAmount();
        // The discount is line items' subtotal minus subtotal, compared later with the event's
        // discountAmount.
        double discount = Double.parseDouble(checkout.getLineItemsSubtotalPrice().getAmount()) - Double.parseDouble(checkout.getSubtotalPrice().getAmount());
        assertTrue(discount > 0);
        placeOrder();
        web.client.onPageFinished(web.webView, url + "/thank_you");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Shop.waitFor(() -> web.client.redirectDone);
        java.util.HashMap order = null;
        // Keeps the last orderSuccess event's params; with none sent, order stays null and the
        // next line throws.
        for (ecommerceapi.EcommerceTracker.Event event : ecommerceapi.EcommerceTracker.events) if ("orderSuccess".equals(event.name)) order = event.params;
        // Amounts are compared as doubles within 0.001.
        assertEquals(Double.parseDouble(total), (Double) order.get("totalAmount"), 0.001);
        assertEquals(discount, (Double) order.get("discountAmount"), 0.001);
    }
}
