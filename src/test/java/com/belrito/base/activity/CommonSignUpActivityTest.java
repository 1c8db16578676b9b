/*
 * Tests the sign-up screen. signUp fills the four fields and presses the button, and shownMessage
 * waits for an alert dialog and reads its message view. A new email must finish the screen with
 * RESULT_OK and leave that email as the current user in Realm. A taken email must show the
 * backend's error and keep the screen open, and an emptied field must show the fill-in message
 * instead.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belrito.R;

import analytics.ProductRepository;
import app.Shop;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Sign up against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonSignUpActivityTest {

    static CommonSignUpActivity signUp(String email) {
        // AccountShop.start runs before every screen is built, so each call begins from the same
        // accounts.
        app.AccountShop.start();
        CommonSignUpActivity screen = Robolectric.buildActivity(CommonSignUpActivity.class).setup().get();
        screen.firstNameInput.setText("Ada");
        screen.lastNameInput.setText("Lovelace");
        screen.emailInput.setText(email);
        screen.passwordInput.setText("secret123");
        screen.signUpButton.performClick();
        return screen;
    }

    static String shownMessage() {
        // Waits for a dialog that is showing, not merely one that exists: a dismissed earlier
        // dialog stays the latest until a new one opens.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString();
    }

    /** A new email makes the customer and logs them in: the screen closes with RESULT_OK. */
    @Test
    public void signUpCreatesTheCustomerAndLogsIn() {
        CommonSignUpActivity screen = signUp("ada@example.com");
        Shop.waitFor(screen::isFinishing);
        // Success finishes the screen with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new customer becomes the current user stored in Realm.
        assertEquals("ada@example.com", ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getEmail());
    }

    /** A taken email shows the storefront's refusal; an empty field is refused before any request. */
    @Test
    public void takenEmailAndEmptyFieldAreRefused() {
        CommonSignUpActivity screen = signUp("demo@example.com");
        assertEquals("Email has already been taken", shownMessage());
        // A refused sign-up leaves the screen open for another try.
        assertTrue(!screen.isFinishing());
        // Dismissing the error dialog means the next shownMessage waits for a new dialog instead
        // of reading this one.
        ShadowDialog.getLatestDialog().dismiss();
        // Only the last name is cleared, and the other fields keep their values, so exactly one
        // empty field causes this refusal.
        screen.lastNameInput.setText("");
        screen.signUpButton.performClick();
        // The fill-in message comes from the screen's own check of the fields.
        assertEquals(screen.getString(R.string.application_alert_message_please_fill), shownMessage());
    }
}
