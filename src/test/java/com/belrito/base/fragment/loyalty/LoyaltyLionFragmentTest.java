/*
 * Tests the loyalty screen reached from the home drawer, whose web view is filled by
 * loadDataWithBaseURL. Each test first switches the loyalty integration on in the stored app
 * settings, then builds the home screen, opens the LOYALTY item and polls until the web view
 * records a load. The logged-in case checks the loaded page embeds an auth object built from the
 * application's U and T fields. The guest case sees no auth object, sends the widget's login link
 * through the web view client, logs in, and waits for the page to load again with one.
 */
package com.belrito.base.fragment.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import analytics.ProductRepository;
import app.AccountShop;
import app.Shop;
import app.callbacks4.ShowcaseWebViewClientTest;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The loyalty menu item initialises the programme through the backend and loads its widget from the shop's domain. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyLionFragmentTest {

    @Test
    public void theLoyaltyItemLoadsTheWidgetSignedForTheCustomer() {
        AccountShop.startLoggedIn();
        // Done before the home screen is built; findFirst().get() throws NoSuchElementException if
        // no stored integration carries that name.
        ProductRepository.getAppSettings(Realm.getDefaultInstance()).getIntegrations().stream()
                .filter(i -> "loyaltylion".equals(i.getName())).findFirst().get().setActive(true);
        // A plain launch intent is used here; the stored shop and login state come from
        // startLoggedIn above.
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Theme1MainActivity.class)).setup().get();
        home.openMenuItem(Shop.menuItem("LOYALTY"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoyaltyLionFragment);
        LoyaltyLionFragment page = (LoyaltyLionFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The widget's page does not load at once when the fragment appears, so the test polls
        // until a loadDataWithBaseURL call is recorded.
        Shop.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);

        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertEquals("https://" + ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain(), shown.baseUrl);
        // Checked first, because concatenating a null T would still yield a matchable
        // "token:'null'" string.
        assertNotNull(BelritoApplication.instance.T);
        // The auth object must appear verbatim, with U as the date and T as the token, each in
        // single quotes.
        assertTrue(shown.data.contains("auth:{date:'" + BelritoApplication.instance.U + "',token:'" + BelritoApplication.instance.T + "'}"));
    }

    /** A guest taps the widget's login link, logs in and comes back: the page loads again, signed for the customer. */
    @Test
    public void aGuestLoggingInFromTheWidgetGetsItSigned() {
        Intent start = Shop.start();
        ProductRepository.getAppSettings(Realm.getDefaultInstance()).getIntegrations().stream()
                .filter(i -> "loyaltylion".equals(i.getName())).findFirst().get().setActive(true);
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, start).setup().get();
        home.openMenuItem(Shop.menuItem("LOYALTY"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoyaltyLionFragment);
        LoyaltyLionFragment page = (LoyaltyLionFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        Shop.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        // A guest's page carries no auth object at all.
        assertFalse(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("auth:"));

        // The return value is not checked; the test relies on the link starting the login screen
        // for a result.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                ShowcaseWebViewClientTest.request("https://loyalty.example/account/login"));
        Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, toLogin).setup().get();
        login.emailInput.setText("demo@example.com");
        login.passwordInput.setText("demo12345");
        login.loginButton.performClick();
        // The login screen finishing is the sign that the credentials were accepted.
        Shop.waitFor(login::isFinishing);
        // Passing the same intent lets Robolectric find the request code it was started with;
        // RESULT_OK without data is enough to trigger the reload.
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
        Shop.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("auth:"));
    }
}
