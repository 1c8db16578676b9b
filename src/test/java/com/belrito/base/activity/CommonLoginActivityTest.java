/*
 * Robolectric tests of email login and of the session checks made at the next app start, run
 * against the app's storefront server. typeAndLogIn opens the login screen on a started shop with
 * a "from" extra of "order" and submits the typed credentials. Tests then wait for the screen to
 * finish or for a dialog to show, and read the stored customer back from Realm through
 * ProductRepository. The restart tests change the saved token or delete it on the server, then
 * call AccountShop.restart to see whether the customer is kept.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import analytics.ProductRepository;
import app.Shop;
import io.realm.Realm;
import models.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Email login against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonLoginActivityTest {

    /**
     * Returns right after the click without waiting, because login runs asynchronously; callers
     * wait for the outcome they expect.
     */
    static CommonLoginActivity typeAndLogIn(String email, String password) {
        app.AccountShop.start();
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class,
                new Intent().putExtra("from", "order")).setup().get();
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        return login;
    }

    /** The right password stores the token and the customer, and the screen goes back to the orders it was opened for. */
    @Test
    public void loginStoresTokenAndCustomerThenGoesOn() {
        // These credentials succeed, so the screen finishing marks a completed login.
        CommonLoginActivity login = typeAndLogIn("demo@example.com", "demo12345");
        Shop.waitFor(login::isFinishing);
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        assertEquals("demo@example.com", user.getEmail());
        assertNotNull(user.getId());
        assertNotNull(user.getAccessToken());
        assertNotNull(user.Ie());
        // Besides the Realm record, the application-wide customerLoggedIn flag must be set.
        assertTrue(BelritoApplication.instance.customerLoggedIn);
    }

    /** My Orders while logged out opens the login; after a good login the orders page shows, the newest order first. */
    @Test
    public void loginFromMyOrdersShowsTheOrdersNewestFirst() {
        // A unique email gives a new customer whose only orders are the two added below.
        String email = "orders" + System.nanoTime() + "@example.com";
        Intent next = app.AccountShop.startAsNewCustomer(email);
        // #1002 is added after #1001, so a newest-first list must show #1002 first.
        graph.server.PlacedOrder.add(email, "#1001", "Wool Coat", 2);
        graph.server.PlacedOrder.add(email, "#1002", "Silk Scarf", 1);
        // The session is cleared so that My Orders leads to the login screen instead of the orders
        // page.
        analytics.AppUtils.clearSession();
        com.belrito.theme1.activity.Theme1MainActivity home = Robolectric.buildActivity(
                com.belrito.theme1.activity.Theme1MainActivity.class, next).setup().get();
        Shop.tapMenu(home, "MY_ORDER");
        // The login intent is kept because receiveResult needs it to match the result to its
        // request.
        Intent loginIntent = Shop.nextStarted(home);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, loginIntent).setup().get();
        login.emailInput.setText(email);
        login.passwordInput.setText("secret123");
        login.loginButton.performClick();
        Shop.waitFor(login::isFinishing);
        // Robolectric does not deliver activity results on its own, so the login's result is
        // passed to the home screen by hand.
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.belrito.base.fragment.CommonOrderFragment);
        RecyclerView list = ((com.belrito.base.fragment.CommonOrderFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.container)).recyclerView;
        Shop.waitFor(() -> list.getAdapter() != null);
        // The first adapter entry must be #1002, the order added last.
        assertEquals("#1002", ((com.belrito.base.adapter.OrderShopifyAdapter) list.getAdapter()).orders.get(0).getOrder().getName());
    }

    /** A wrong password shows the storefront's refusal and stores nothing. */
    @Test
    public void wrongPasswordShowsTheStorefrontsError() {
        CommonLoginActivity login = typeAndLogIn("demo@example.com", "wrong");
        // The refusal arrives asynchronously, so the test waits until the latest dialog is both
        // present and showing.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unidentified customer", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        // The login button must be enabled again so another attempt can be made.
        assertTrue(login.loginButton.isEnabled());
        // The wrong password leaves no customer stored in Realm.
        assertEquals(null, ProductRepository.getCurrentUser(Realm.getDefaultInstance()));
    }

    /**
     * At the next start a token valid for 30 minutes more is renewed (its new expiry kept) and the customer stays;
     * one expiring sooner ends the session.
     */
    @Test
    public void nextStartRenewsTheTokenOrEndsTheSession() {
        CommonLoginActivity login = typeAndLogIn("demo@example.com", "demo12345");
        Shop.waitFor(login::isFinishing);
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // Saves the token with a date 40 × 60 × 1000 = 2,400,000 ms ahead, which is more than the
        // 30-minute margin.
        ProductRepository.saveAccessToken(Realm.getDefaultInstance(), user.getAccessToken(), new java.util.Date(System.currentTimeMillis() + 40 * 60 * 1000L));
        // Clears the flag so the wait after the restart can only pass if the start-up check logs
        // the customer in again.
        BelritoApplication.instance.setLoggedIn(false);
        app.AccountShop.restart();
        Shop.waitFor(() -> BelritoApplication.instance.customerLoggedIn);
        user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        // The value must now lie more than 86,400,000 ms (one day) ahead; the 40-minute date saved
        // earlier cannot meet this, so the restart must have replaced it.
        assertTrue(user.Ie().getTime() > System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        // A date only 600,000 ms (10 minutes) ahead falls inside the 30-minute margin.
        ProductRepository.saveAccessToken(Realm.getDefaultInstance(), user.getAccessToken(), new java.util.Date(System.currentTimeMillis() + 10 * 60 * 1000L));
        app.AccountShop.restart();
        // Checked at once, with no wait, so the restart must already have removed the customer.
        assertEquals(null, ProductRepository.getCurrentUser(Realm.getDefaultInstance()));
    }

    /** At the next start a token the storefront no longer knows (deleted elsewhere) ends the session. */
    @Test
    public void nextStartWithADeletedTokenEndsTheSession() {
        CommonLoginActivity login = typeAndLogIn("demo@example.com", "demo12345");
        Shop.waitFor(login::isFinishing);
        // Deletes the customer's token directly on the server with a customerAccessTokenDelete
        // mutation, so the app still has it stored when it restarts.
        graph.server.StorefrontServer.get().execute(null, null, "mutation{customerAccessTokenDelete(customerAccessToken:\""
                + ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getAccessToken() + "\"){deletedAccessToken}}");
        app.AccountShop.restart();
        // The session ends once the stored customer is gone from Realm.
        Shop.waitFor(() -> ProductRepository.getCurrentUser(Realm.getDefaultInstance()) == null);
    }
}
