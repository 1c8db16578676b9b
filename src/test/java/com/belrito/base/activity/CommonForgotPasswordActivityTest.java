package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;

import com.belrito.R;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking for the password reset. */
@RunWith(RobolectricTestRunner.class)
public class CommonForgotPasswordActivityTest {

    /** A known email gets the reset sent and the thank-you; an unknown one shows the storefront's refusal. */
    @Test
    public void recoverySentForKnownEmailOnly() {
        app.AccountShop.start();
        CommonForgotPasswordActivity screen = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();
        screen.emailInput.setText("demo@example.com");
        screen.sendButton.performClick();
        assertEquals(screen.getString(R.string.reset_password_alert_message_success), CommonSignUpActivityTest.shownMessage());
        // The success dialog is dismissed so the next message read is from the second send.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        screen.emailInput.setText("nobody@example.com");
        screen.sendButton.performClick();
        // The storefront's refusal text is shown unchanged.
        assertEquals("Could not find customer", CommonSignUpActivityTest.shownMessage());
    }
}
