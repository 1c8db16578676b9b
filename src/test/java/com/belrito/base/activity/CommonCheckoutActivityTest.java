package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.AccountShop;
import app.LocalService;
import app.Shop;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import graph.server.StorefrontServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Native checkout from the basket's checkout button, against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonCheckoutActivityTest {
    /**
     * Set by open(); the tests reach the checkout's fragments and its payment result through it.
     */
    CommonCheckoutActivity checkout;

    @Before
    public void setUp() {
        AccountShop.start();
        // The flag is static, so a true left by an earlier test would let checkoutFromBasket stop
        // waiting before the checkout screen was started.
        CommonBasketActivity.checkoutInProgress = false;
        ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).A8("NATIVE");   // the shop's data says WEB
    }

    @After
    public void tearDown() {
        // The flag is static on the server; it is reset so the next test's first payment is
        // answered unpaid again.
        StorefrontServer.paymentsCaptured = false;
    }

    /** A tote in the basket (stock to spare for the orders placed), its checkout button pressed: the intent of the checkout screen it opens. */
    public static Intent checkoutFromBasket() {
        CommonBasketActivity basket = basket();
        basket.checkoutButton.performClick();
        // The checkout screen is started only after an asynchronous step; reading the next started
        // activity before the flag is set would find none.
        Shop.waitFor(() -> CommonBasketActivity.checkoutInProgress);
        return shadowOf(basket).getNextStartedActivity();
    }

    static CommonBasketActivity basket() {
        // The line goes into the basket before the activity is built, so the activity loads it
        // during setup.
        BelritoApplication.instance.addToBasket("gid://shopify/ProductVariant/501", 1);
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // Once its lines are in and the shop's queued codes applied.
        Shop.waitFor(() -> basket.adapter.variants.size() == basket.adapter.getItemCount()
                && BelritoApplication.instance.getPendingCodes() == null && basket.progressLayout.getVisibility() == View.GONE);
        return basket;
    }

    private CommonShippingFragment open(Intent intent) {
        // setup() runs create, start and resume, so the shipping fragment exists when it is
        // returned.
        checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, intent).setup().get();
        return checkout.shippingFragment;
    }

    private static void fill(CommonShippingFragment form, String email, String zip) {
        form.emailInput.setText(email);
        form.firstNameInput.setText("Ada");
        form.lastNameInput.setText("Lovelace");
        form.address1Input.setText("1 King St W");
        form.cityInput.setText("Toronto");
        form.countryInput.setText("Canada");
        form.zipInput.setText(zip);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one exactly. It clicks
     * that view and stops only if the click reached a listener; otherwise the search goes on.
     * Returns false when nothing matches.
     */
    private static boolean press(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.performClick();
        // The loop condition is checked before each cast, so the casts run only on ViewGroups; a
        // plain view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The review page's shipping header opens the stand-in's rates: the one at the position is chosen and goes onto the checkout. */
    static void chooseRate(CommonCheckoutActivity checkout, int position) {
        CommonReviewFragment review = checkout.reviewFragment;
        ((View) review.titleText.getParent()).performClick();
        // The same request intent is handed back in receiveResult below, so the result matches the
        // request it answers.
        Intent ratesRequest = shadowOf(checkout).getNextStartedActivityForResult().intent;
        CommonSelectShippingActivity rates = Robolectric.buildActivity(CommonSelectShippingActivity.class, ratesRequest).setup().get();
        // The server offers two rates, so position must be 0 or 1.
        Shop.waitFor(() -> rates.adapter.getItemCount() == 2);
        // A RecyclerView makes no view holders until it is measured and laid out; without this,
        // the lookup below returns null.
        rates.list.measure(0, 0);
        rates.list.layout(0, 0, 1000, 1000);
        rates.list.findViewHolderForAdapterPosition(position).itemView.performClick();
        rates.confirmButton.performClick();
        // The rates screen's result is not delivered by itself here; it is passed to the checkout
        // by hand.
        shadowOf(checkout).receiveResult(ratesRequest, shadowOf(rates).getResultCode(), shadowOf(rates).getResultIntent());
        // The send button shows only once the rate is on the checkout; callers rely on this wait
        // before going on.
        Shop.waitFor(() -> review.sendButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void nativeCheckoutTakesAddressEmailRateAndNoteAndEndsAtThePaymentAnswer() {
        Intent next = checkoutFromBasket();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        CommonShippingFragment form = open(next);
        fill(form, "ada@example.com", "M5H 2N2");
        form.continueButton.performClick();
        // The review page is added asynchronously after Continue.
        Shop.waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.isAdded());
        assertEquals("ada@example.com", BelritoApplication.instance.checkout.getEmail());
        // The guest's email is kept (the back-in-stock dialog offers it).
        assertEquals("ada@example.com", BelritoApplication.instance.sharedPreferences.getString("email", null));
        assertEquals("Toronto", BelritoApplication.instance.shippingAddress.getCity());
        // The address change left the checkout computing (ready: false); the poll went on until it was ready.
        assertTrue(BelritoApplication.instance.checkout.getReady());

        // The stand-in's rates are listed; the one chosen goes onto the checkout.
        CommonReviewFragment review = checkout.reviewFragment;
        // Continue stays disabled until a shipping rate is chosen.
        assertFalse(review.continueButton.isEnabled());
        chooseRate(checkout, 1);
        // Position 1 holds the express rate.
        assertEquals("express", BelritoApplication.instance.checkout.getShippingLine().getHandle());
        assertEquals("express", review.shippingRateHandle);
        // Continue sends the same address again: the chosen rate stays on the checkout.
        review.continueButton.performClick();
        // The rate is checked only after the address update has returned; checking earlier could
        // pass before Continue had any effect.
        Shop.waitFor(() -> review.loadingLayout.getVisibility() == View.GONE);
        assertEquals("express", BelritoApplication.instance.checkout.getShippingLine().getHandle());

        // The note is saved on the checkout and shown.
        review.noteText.performClick();
        Intent noteRequest = shadowOf(checkout).getNextStartedActivityForResult().intent;
        CommonOrderNoteActivity note = Robolectric.buildActivity(CommonOrderNoteActivity.class, noteRequest).setup().get();
        note.noteInput.setText("Leave it at the door");
        note.saveButton.performClick();
        // The note's result is read only once the screen has finished.
        Shop.waitFor(note::isFinishing);
        shadowOf(checkout).receiveResult(noteRequest, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("Leave it at the door", review.noteText.getText().toString());
        assertEquals("Leave it at the door", BelritoApplication.instance.checkout.getNote());

        // The payment stand-in answers unpaid: the refusal shows, basket and checkout stay.
        review.sendButton.performClick();
        // paymentResult holds the refusal text when unpaid and a Payment node when paid.
        Shop.waitFor(() -> checkout.paymentResult != null);
        assertEquals("The payment was not captured", checkout.paymentResult);
        assertTrue(CommonBasketActivityTest.dialogShows("The payment was not captured"));
        assertFalse(BelritoApplication.instance.getVariantQuantities().isEmpty());
        // A captured payment places the order: the basket is emptied.
        StorefrontServer.paymentsCaptured = true;
        review.sendButton.performClick();
        // The wait is on the type, not on non-null, because paymentResult still holds the earlier
        // refusal text.
        Shop.waitFor(() -> checkout.paymentResult instanceof graph.GraphNode.Payment);
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        assertNull(BelritoApplication.instance.checkout);
    }

    /** The form offers the countries the storefront ships to: one of them picked fills the country field and goes onto the checkout. */
    @Test
    public void countryIsPickedFromTheStorefrontsList() {
        CommonShippingFragment form = open(checkoutFromBasket());
        // The country picker is driven only after the storefront's list has loaded; FR is not in
        // it.
        Shop.waitFor(() -> "US,CA,GB,DE,TR".equals(BelritoApplication.instance.countryCodes));
        fill(form, "ada@example.com", "M5H 2N2");
        // Cleared first, so the next assertion shows that picking a country outside the list
        // leaves the field empty.
        form.countryInput.setText("");
        form.countryCodePicker.setCountryForNameCode("FR");
        assertEquals("", form.countryInput.getText().toString());
        form.countryCodePicker.setCountryForNameCode("CA");
        assertEquals("Canada", form.countryInput.getText().toString());
        form.continueButton.performClick();
        Shop.waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.isAdded());
        assertEquals("Canada", BelritoApplication.instance.shippingAddress.getCountry());
    }

    @Test
    public void payButtonOffersTheShopsPaymentOptionsThenOpensTheNativeCheckout() {
        CommonBasketActivity basket = basket();
        assertEquals(View.VISIBLE, basket.paymentButton.getVisibility());
        basket.paymentButton.performClick();
        // The bottom sheet is shown through the main looper; idling it builds the option list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The active options in their order; the iOS-only one is not stored on Android.
        assertEquals(2, basket.paymentOptionBottomSheet.options.size());
        assertEquals("Credit card", basket.paymentOptionBottomSheet.options.get(0).getTitle());
        // The second of the two options is the one that opens the native checkout.
        basket.paymentOptionBottomSheet.optionList.getChildAt(1).performClick();
        Shop.waitFor(() -> CommonBasketActivity.checkoutInProgress);
        // The step before (BasketCallback2): the checkout was made with the basket's line.
        assertTrue(BelritoApplication.instance.isCheckoutSynced());
        assertEquals(CommonCheckoutActivity.class.getName(), shadowOf(basket).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldOrBadEmailIsRefusedAndRatesNeedAnAddress() {
        CommonShippingFragment form = open(checkoutFromBasket());
        fill(form, "ada@example.com", "");
        form.continueButton.performClick();
        // The empty zip counts as a missing field.
        assertTrue(CommonBasketActivityTest.dialogShows(checkout.getString(R.string.application_alert_message_please_fill)));
        // The dialog is dismissed before the form is used again.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // The main looper is given 500 ms before the button is checked as enabled again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(form.continueButton.isEnabled());
        form.zipInput.setText("M5H 2N2");
        form.emailInput.setText("ada-at-example");
        form.continueButton.performClick();
        Shop.waitFor(() -> CommonBasketActivityTest.dialogShows("Email is invalid"));
        // A refused form puts no address on the checkout.
        assertNull(BelritoApplication.instance.checkout.getShippingAddress());
        // Without an address the stand-in has no rates: the no-shipping text shows.
        CommonSelectShippingActivity rates = Robolectric.buildActivity(CommonSelectShippingActivity.class).setup().get();
        Shop.waitFor(() -> rates.errorMessage != null);
        assertEquals(rates.getString(R.string.application_alert_message_checkout_no_shipping), rates.errorMessage);
    }

    @Test
    public void pickupIsOfferedWhereTheSettingsAllowAndIsPaidOnThePickUpPage() throws Exception {
        // The shop data turns pick-up on.
        CommonShippingFragment form = open(checkoutFromBasket());
        assertEquals(View.VISIBLE, ((View) form.pickupTitle.getParent()).getVisibility());
        // The delivery options request goes to the setting's base URL, answered on this machine.
        List<String> paths = new ArrayList<>();
        // Served on this machine; try-with-resources closes the server as soon as the list has
        // loaded.
        try (LocalService server = new LocalService("checkout", exchange -> {
            // Paths are recorded so the request can be checked after the server is closed.
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"pick_up_in_store\":[{\"id\":\"downtown\"},{\"id\":\"harbour\"}]}".getBytes(StandardCharsets.UTF_8);
            // The length given is the UTF-8 byte count of the body, so it matches exactly what is
            // written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        })) {
            form.pickupTitle.performClick();
            Shop.waitFor(() -> form.pickUpRecyclerView.getAdapter().getItemCount() == 2);
        }
        // The checkout id differs from run to run, so the path is matched by pattern.
        assertTrue(paths.get(0).matches("/api/checkouts/[^/?]+/delivery_options.json"));
        // The first location in the answer, downtown, is the one selected.
        assertEquals("downtown", AppUtils.getSelectedPickUpLocationId());
        // Pick-up needs no address: the next page offers no shipping rate and can go on at once.
        form.emailInput.setText("ada@example.com");
        form.continueButton.performClick();
        Shop.waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.isAdded());
        assertEquals(View.GONE, ((View) checkout.reviewFragment.titleText.getParent()).getVisibility());
        assertTrue(checkout.reviewFragment.continueButton.isEnabled());

        // Pick-up is paid on the checkout's web page: the pick-up page chooses the stored store and goes on.
        checkout.reviewFragment.continueButton.performClick();
        Shop.waitFor(() -> checkout.reviewFragment.sendButton.getVisibility() == View.VISIBLE);
        checkout.reviewFragment.sendButton.performClick();
        CommonPickUpActivity pickUp = Robolectric.buildActivity(CommonPickUpActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        String url = BelritoApplication.instance.checkout.getWebUrl();
        assertEquals(url + "?step=contact_information", shadowOf(pickUp.webView).getLastLoadedUrl());
        pickUp.storeButton.performClick();
        assertTrue(shadowOf(pickUp.webView).getLastEvaluatedJavascript().contains("[value=\"downtown\"]"));
        // The JavaScript callback is not run by itself here; calling it with null drives the click
        // on the continue button that follows.
        shadowOf(pickUp.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:document.querySelector('#continue_button').click()", shadowOf(pickUp.webView).getLastLoadedUrl());
        // The page reaches its thank-you page once the order is placed: the client's check finds the order and ends.
        CommonWebCheckoutActivityTest.placeOrder();
        pickUp.client.onPageFinished(pickUp.webView, url + "/thank_you");
        // Two seconds of looper time lets delayed work from onPageFinished run before the wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Shop.waitFor(() -> pickUp.client.checkoutSent);
        assertNull(BelritoApplication.instance.checkout);
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        assertTrue(CommonBasketActivityTest.dialogShows(pickUp.getString(R.string.checkout_alert_message_order_succes)));
    }
}
