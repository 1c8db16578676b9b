package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.google.gson.JsonObject;

import io.swagger.client.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher authenticates against the REST stand-in, loads the initial data and applies it. */
@RunWith(RobolectricTestRunner.class)
public class LiveConfigActivityTest {

    /** Starts the launcher and waits, running the main looper, until a dialog shows; returns its message. */
    static String startAndReadDialog() throws InterruptedException {
        LiveConfigActivity activity = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog shown by " + activity);
    }

    static String string(int id) {
        return BelritoApplication.instance.getString(id);
    }

    /** Today the bundled storefront API version is more than a year old: start-up ends in the forced update. */
    @Test
    public void startEndsInForcedUpdateDialog() throws Exception {
        String message = startAndReadDialog();
        assertEquals(string(R.string.application_alert_message_current_version), message);
        assertNotNull(BelritoApplication.instance.authToken);
        assertNotNull(BelritoApplication.instance.sharedPreferences.getString("initialDataJson", null));
    }

    @Test
    public void disabledAppShowsItsDialogInstead() throws Exception {
        JsonObject application = ApiClient.shop("demo-shop").getAsJsonObject("initialData").getAsJsonObject("application");
        application.addProperty("active", false);
        try {
            assertEquals(string(R.string.application_alert_message_disable), startAndReadDialog());
        } finally {
            application.addProperty("active", true);
        }
    }

    @Test
    public void authenticationFailureShowsRetryDialog() throws Exception {
        JsonObject shop = ApiClient.shops().remove("demo-shop").getAsJsonObject();
        try {
            assertEquals(string(R.string.no_connection_500_pop_up), startAndReadDialog());
        } finally {
            ApiClient.shops().add("demo-shop", shop);
        }
    }

    /** A start whose review sort request fails opens the app with the options the last start saved. */
    @Test
    public void failingSortRequestStartsWithTheSavedOptions() {
        app.Shop.start();
        restartWithBroken("reviewSortOptions");
        assertEquals("[MOST_RECENT, HIGHEST_RATING, LOWEST_RATING, MOST_HELPFUL]",
                String.valueOf(BelritoApplication.instance.reviewSorts));
    }

    /** A start whose showcase request fails opens the app with the showcases the last start saved. */
    @Test
    public void failingShowcaseRequestStartsWithTheSavedShowcases() {
        app.Shop.start();
        restartWithBroken("showcases");
        assertEquals("sc-home", com.belrito.base.fragment.CommonShowcaseFragment.findTab(io.realm.Realm.getDefaultInstance()).id);
    }

    /** Starts again with the backend's answer under the key broken, and sees the home screen open; the answer is then put back. */
    private static void restartWithBroken(String key) {
        JsonObject shop = ApiClient.shop("demo-shop");
        com.google.gson.JsonElement answer = shop.remove(key);
        shop.addProperty(key, "broken");
        try {
            LiveConfigActivity launcher = app.Shop.restart(null);
            assertEquals(com.belrito.theme1.activity.Theme1MainActivity.class.getName(),
                    app.Shop.nextStarted(launcher).getComponent().getClassName());
        } finally {
            shop.add(key, answer);
        }
    }
}
