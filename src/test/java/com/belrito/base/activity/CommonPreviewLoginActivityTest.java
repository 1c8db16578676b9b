/*
 * Walks the account flow end to end: the home screen's My Account item starts the login screen,
 * and its phone button starts the phone-login screen. Each started intent is captured, and the
 * next activity is built from it by hand. Results are passed back with receiveResult in reverse
 * order, from phone to login to home, because Robolectric does not pass them on between built
 * activities. An unknown number must leave the phone screen open with a toast, and the known
 * number must finish it, after which home shows the profile fragment for that customer.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.R;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme1.activity.Theme1MainActivity;

import app.AccountShop;
import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The phone-number login, opened from the login screen, against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonPreviewLoginActivityTest {

    /**
     * My Account, then the login's phone button: an unknown number shows the backend's refusal; the customer's number
     * logs in, and My Account shows the customer's name and email.
     */
    @Test
    public void phoneLoginFromMyAccountShowsTheCustomer() {
        // AccountShop.start() supplies the intent the home screen is built from.
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, AccountShop.start()).setup().get();
        Shop.tapMenu(home, "MY_ACCOUNT");
        // The intent the home screen started becomes the login activity's intent, so the extras it
        // set reach the login screen.
        Intent loginIntent = Shop.nextStarted(home);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, loginIntent).setup().get();
        login.phoneLoginButton.performClick();
        Intent phoneIntent = Shop.nextStarted(login);
        CommonPreviewLoginActivity phone = Robolectric.buildActivity(CommonPreviewLoginActivity.class, phoneIntent).setup().get();
        phone.phoneInput.setText("555 0199");
        phone.loginButton.performClick();
        // The refusal arrives as a toast, so the test waits for one to exist before reading its
        // text.
        Shop.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No customer has this phone number", ShadowToast.getTextOfLatestToast());
        // A refused number must not close the screen, so the second attempt below runs on the same
        // instance.
        assertFalse(phone.isFinishing());
        phone.phoneInput.setText("555 0100");
        phone.loginButton.performClick();
        // A known number finishes the phone screen once the login succeeds.
        Shop.waitFor(phone::isFinishing);
        // Only the phone screen's result code is forwarded, with no data intent, and that is
        // enough for the login screen to finish in turn.
        shadowOf(login).receiveResult(phoneIntent, shadowOf(phone).getResultCode(), null);
        Shop.waitFor(login::isFinishing);
        // Both the login's result code and its result intent go back to home, which then swaps its
        // container to the profile fragment.
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);
        CommonProfileFragment account = (CommonProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Dana Demo", account.nameText.getText().toString());
        assertEquals("demo@example.com", account.emailText.getText().toString());
    }
}
