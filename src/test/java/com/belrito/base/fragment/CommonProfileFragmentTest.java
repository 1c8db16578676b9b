/*
 * Drives the account area from the home screen of a freshly registered, logged-in customer. home()
 * builds that screen and choose() runs a menu item by its type string; editProfile() goes through
 * the account page's profile row to the edit page hosted in CommonProfileDetailActivity. The tests
 * then check edits against the stored current user in Realm and the storefront's answers. They
 * cover a rejected and an accepted profile save, a phone number with a chosen country code,
 * account deletion, the orders page and logout.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.view.RatingDialog;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.time.Duration;

import analytics.ProductRepository;
import app.AccountShop;
import app.Shop;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;
import io.realm.Realm;
import models.MenuItem;
import models.SpecialMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account page that the MY_ACCOUNT menu item opens; the MY_ORDER and LOGOUT_MENU items. */
@RunWith(RobolectricTestRunner.class)
public class CommonProfileFragmentTest {

    /** The home screen of a new logged-in customer (no rating prompt). */
    static Theme1MainActivity home(String email) {
        // Every test passes an address from unique(), so each registers a customer no other test
        // shares; the deletion test relies on this when it tries that email again.
        Intent next = AccountShop.startAsNewCustomer(email);
        // commit() writes synchronously, so the rated flag is already stored when the activity
        // below is set up and the rating prompt stays away.
        RuntimeEnvironment.getApplication().getSharedPreferences(RatingDialog.PREFS, 0)
                .edit().putBoolean(RatingDialog.KEY_RATED, true).commit();
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, next).setup().get();
        // The drawer's items arrive after setup; choose() walks menuItems, so without this wait it
        // could find nothing to run.
        Shop.waitFor(() -> home.menuItems != null && !home.menuItems.isEmpty());
        return home;
    }

    /**
     * Calls handleMenuItem for every MenuItem whose type matches, not just the first, and skips
     * other entries such as SpecialMenuItem. Idling the main looper lets the fragment change run;
     * with no match, the result is whatever the container already held, or null.
     */
    static androidx.fragment.app.Fragment choose(Theme1MainActivity home, String type) {
        for (Object item : home.menuItems) {
            if (item instanceof MenuItem && type.equals(((MenuItem) item).getType())) {
                home.handleMenuItem((MenuItem) item);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String unique(String name) {
        // For example "edit" becomes "edit" followed by the current nanoTime digits, then
        // "@example.com".
        return name + System.nanoTime() + "@example.com";
    }

    /** MY_ACCOUNT shows the customer; the profile item edits it through the storefront, which refuses a bad email. */
    @Test
    public void accountPageShowsTheCustomerAndSavesAnEditedProfile() {
        String email = unique("edit");
        Theme1MainActivity home = home(email);
        CommonProfileFragment page = (CommonProfileFragment) choose(home, "MY_ACCOUNT");
        assertEquals("Nora New", page.nameText.getText().toString());
        assertEquals(email, page.emailText.getText().toString());
        CommonEditProfileFragment edit = editProfile(home);
        edit.emailInput.setText("not-an-email");
        edit.saveButton.performClick();
        // The save button is disabled while the request is under way, so waiting for it to be
        // enabled again waits for the storefront's answer.
        Shop.waitFor(() -> edit.saveButton.isEnabled());
        // The storefront's refusal text is shown in the latest alert dialog's message view.
        assertEquals("Email is invalid", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)).getText().toString());
        edit.emailInput.setText(email);
        edit.firstNameInput.setText("Nina");
        edit.saveButton.performClick();
        Shop.waitFor(() -> edit.saveButton.isEnabled());
        // A successful save writes the new first name through to the stored current user.
        assertEquals("Nina", ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getFirstName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_profile_alert_message_profile_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)).getText().toString());
        // Its OK leaves the edit page.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        // Idling for a second runs the delayed main-thread work started by OK, so the activity has
        // begun finishing before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.getActivity().isFinishing());
    }

    /** The edit-profile page, opened from the account page's profile item. */
    static CommonEditProfileFragment editProfile(Theme1MainActivity home) {
        CommonProfileFragment page = (CommonProfileFragment) choose(home, "MY_ACCOUNT");
        // Draining the started-activity queue leaves only the activity the profile row starts for
        // the next getNextStartedActivity call.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens opened before
        }
        page.items.get("TYPE_PROFILE").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        CommonProfileDetailActivity detail = Robolectric.buildActivity(CommonProfileDetailActivity.class, next).setup().get();
        // The detail activity's container holds the edit fragment once setup has run.
        return (CommonEditProfileFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Choosing the phone's country shows its code and example number, focuses the phone; the number is saved with the code and shown so again. */
    @Test
    public void phoneIsSavedWithTheChosenCountryCode() {
        Theme1MainActivity home = home(unique("phone"));
        CommonEditProfileFragment edit = editProfile(home);
        // The digits are entered before the country is picked, so the picker must reformat
        // existing text: "7911123456" under GB becomes "07911 123456".
        edit.phoneInput.setText("7911123456");
        edit.countryCodePicker.setCountryForNameCode("GB");
        assertEquals("+44", edit.countryCodeText.getText().toString());
        assertEquals("07400 123456", edit.phoneInput.getHint().toString());
        assertEquals("07911 123456", edit.phoneInput.getText().toString());
        // Focus moves to the phone field on the main looper after the choice, hence the short idle
        // before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(edit.phoneInput.hasFocus());
        // The focused field's label and underline take the focus colour.
        app.callbacks.FocusColorListener focus = (app.callbacks.FocusColorListener) edit.phoneInput.getOnFocusChangeListener();
        // The focus listener keeps the label and underline views it colours, so the test reads
        // their colours through it.
        assertEquals(edit.getResources().getColor(R.color.base_gray_text_color), focus.label.getCurrentTextColor());
        assertEquals(edit.getResources().getColor(R.color.color_27), ((android.graphics.drawable.ColorDrawable) focus.layout.getBackground()).getColor());
        edit.saveButton.performClick();
        Shop.waitFor(() -> edit.saveButton.isEnabled());
        // Stored as code plus national digits without the leading zero: "+44" and "7911123456"
        // give "+447911123456".
        assertEquals("+447911123456", ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getPhone());
        // A fresh edit page must split the stored number back into "+44" and the national format.
        CommonEditProfileFragment again = editProfile(home);
        assertEquals("+44", again.countryCodeText.getText().toString());
        assertEquals("07911 123456", again.phoneInput.getText().toString());
    }

    /** Delete account, confirmed, asks the backend: the customer is logged out and can no longer log in. */
    @Test
    public void deletedAccountIsLoggedOutAndGoneFromTheStorefront() {
        String email = unique("gone");
        CommonProfileFragment page = (CommonProfileFragment) choose(home(email), "MY_ACCOUNT");
        // The delete row only opens a confirmation dialog; its positive button starts the request.
        page.items.get("TYPE_DELETE_ACCOUNT").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The stored current user disappears once the backend has deleted the account and logged
        // the customer out.
        Shop.waitFor(() -> ProductRepository.getCurrentUser(Realm.getDefaultInstance()) == null);
        assertFalse(BelritoApplication.instance.customerLoggedIn);
        // A one-element array lets the callback hand its result back: "logged in" on success,
        // otherwise the first result the login reports.
        Object[] refusal = new Object[1];
        CustomerAccount.login(email, "secret123", new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                refusal[0] = success ? "logged in" : results[0];
            }
        });
        Shop.waitFor(() -> refusal[0] != null);
        // A deleted customer's credentials are refused with the storefront's "Unidentified
        // customer" message.
        assertEquals("Unidentified customer", refusal[0]);
    }

    /** MY_ORDER opens the orders page of the logged-in customer; the LOGOUT_MENU entry clears the customer. */
    @Test
    public void ordersItemOpensTheOrdersAndLogOutClearsTheCustomer() {
        Theme1MainActivity home = home(unique("menu"));
        assertTrue(choose(home, "MY_ORDER") instanceof CommonOrderFragment);
        // The logout entry is expected as the last menu entry and is a SpecialMenuItem rather than
        // a MenuItem, so choose() would skip it.
        Object logout = home.menuItems.get(home.menuItems.size() - 1);
        assertEquals("LOGOUT_MENU", ((SpecialMenuItem) logout).type);
        home.openMenuItem(logout, null, false, null);
        // This is asserted with no wait, so the customer must already be cleared when openMenuItem
        // returns.
        assertNull(ProductRepository.getCurrentUser(Realm.getDefaultInstance()));
        assertFalse(BelritoApplication.instance.customerLoggedIn);
    }
}
