package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belrito.BelritoApplication;

import analytics.ProductRepository;
import app.AccountShop;
import app.Shop;
import io.realm.m0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: the preview app's phone-number login against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonPreviewLoginActivityTest {

    /** An unknown number shows the backend's refusal; the customer's number keeps the session and closes with RESULT_OK. */
    @Test
    public void customersNumberLogsInAndAnUnknownOneIsRefused() {
        AccountShop.start();
        CommonPreviewLoginActivity login = Robolectric.buildActivity(CommonPreviewLoginActivity.class).setup().get();
        login.phoneInput.setText("555 0199");
        login.loginButton.performClick();
        Shop.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No customer has this phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.phoneInput.setText("555 0100");
        login.loginButton.performClick();
        Shop.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(BelritoApplication.instance.customerLoggedIn);
        assertEquals("demo@example.com", BelritoApplication.instance.sharedPreferences.getString("email", null));
        assertTrue(ProductRepository.getCurrentUser(m0_2.Q()).getAccessToken().length() > 0);
    }
}
