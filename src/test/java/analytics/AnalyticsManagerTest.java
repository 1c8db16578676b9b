/*
 * Checks that analytics events built by the app's screens and start-up land in the lists that the
 * SDK classes record, with the expected names and values. Each test turns on integrations by
 * adding entries to the demo shop's initial-data JSON, which fresh snapshots and restore puts
 * back. fresh also clears the recorded lists and the AnalyticsManager instance. The assertions
 * take the last recorded event with a given name and compare its parameters.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.util.Base64;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivityTest;
import com.facebook.login.k_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uxcam.UXCam;

import io.realm.Realm;
import io.swagger.client.ApiClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.AccountShop;
import app.SearchProvider;
import app.Shop;
import com.belrito.base.fragment.CommonNotificationFragmentTest;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events the screens build reach the SDKs (their stand-ins here) with the values built. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private JsonObject settings;
    private JsonArray savedIntegrations;

    @Before
    public void fresh() {
        // settings is taken from the object ApiClient.shop returns, and integration() edits it in
        // place; the deep copy keeps the integrations list as it was before the test.
        settings = ApiClient.shop("demo-shop").getAsJsonObject("initialData").getAsJsonObject("settings");
        savedIntegrations = settings.getAsJsonArray("integrations").deepCopy();
        // Clears the static instance field so a manager made in one test is not left over for the
        // next.
        AnalyticsManager.instance = null;
        // Empties each recorded-event list so the assertions see only this test's events.
        Adjust.trackedEvents.clear();
        na.d_2.loggedEvents.clear();
        k_2.sentEvents.clear();
        UXCam.loggedEvents.clear();
        AppsFlyerLib.getInstance().loggedEvents.clear();
        firebase().clear();
    }

    @After
    public void restore() {
        // JsonObject.add replaces an existing member, so the saved copy takes the place of the
        // list integration() appended to.
        settings.add("integrations", savedIntegrations);
    }

    /**
     * The events logged on the application's FirebaseAnalytics instance, read by the assertions
     * and cleared in fresh.
     */
    private static List<FirebaseAnalytics.LoggedEvent> firebase() {
        return FirebaseAnalytics.getInstance(BelritoApplication.instance).a.events;
    }

    /** Switches an integration of the shop's initial data on, with one setting. */
    private void integration(String key, String setting, String value) {
        // Appends a new entry instead of editing one: key, active set to true, and a properties
        // object holding the one setting.
        JsonObject on = new JsonObject();
        on.addProperty("key", key);
        on.addProperty("active", true);
        JsonObject properties = new JsonObject();
        properties.addProperty(setting, value);
        on.add("properties", properties);
        settings.getAsJsonArray("integrations").add(on);
    }

    @Test
    public void aTappedPushReachesAdjustBranchAndKlaviyoWithItsProduct() {
        // The event map is a JSON object from an event name to a token, Base64-encoded with
        // NO_WRAP so the setting has no line breaks.
        String eventMap = "{\"push_notification_opened\":\"tok-push\"}";
        integration("adjust", "eventMapFile", Base64.encodeToString(eventMap.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        integration("branch", "key", "key_demo");
        integration("klaviyo", "companyId", "demo");
        // Start-up from an intent marked as a tapped push, carrying the notification id nt-5 and
        // product 1, which each event should pass on.
        Shop.start(new Intent().putExtra("push", true).putExtra("pushId", "nt-5").putExtra("productId", "gid://shopify/Product/1"));

        AdjustEvent adjust = null;
        // If several events match, the last one is kept; productId is expected among callback
        // parameters and pushId among partner parameters.
        for (AdjustEvent event : Adjust.trackedEvents) if ("tok-push".equals(event.eventToken)) adjust = event;
        assertEquals("gid://shopify/Product/1", adjust.callbackParameters.get("productId"));
        assertEquals("nt-5", adjust.partnerParameters.get("pushId"));
        na.d_2 branch = null;
        // This list names the event by the raw map key, with the product id and an action of
        // opened in its custom data.
        for (na.d_2 event : na.d_2.loggedEvents) if ("push_notification_opened".equals(event.name)) branch = event;
        assertEquals("gid://shopify/Product/1", branch.customData.get("productId"));
        assertEquals("opened", branch.customData.get("action"));
        k_2.SentEvent klaviyo = null;
        // This list names the event in title case and carries the product as id with type PRODUCT.
        for (k_2.SentEvent event : k_2.sentEvents) if ("Push Notification Opened".equals(event.name)) klaviyo = event;
        assertEquals("gid://shopify/Product/1", klaviyo.properties.optString("id"));
        assertEquals("PRODUCT", klaviyo.properties.optString("type"));
    }

    /** Firebase skips push opens, AppsFlyer skips category views, UXCam takes all; a value is passed on as text. */
    @Test
    public void eachTrackerTakesTheEventsItsRulesLetThrough() {
        // Deleting all stored data makes enable create a fresh settings object, so the three
        // integrations below are the only ones stored.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        SearchProvider.enable("firebase", "on", "true", 10);
        SearchProvider.enable("uxcam", "on", "true", 10);
        SearchProvider.enable("appsflyer", "on", "true", 10);
        // Three events in order: push permission with value 0f, a push open for product 1, and a
        // category view named Summer.
        AnalyticsTracker.getInstance().trackPushPermission(0f);
        AnalyticsTracker.getInstance().trackPushNotificationOpened("gid://shopify/Product/1", "PRODUCT");
        AnalyticsManager.getInstance().trackCategoryView("Summer");

        List<String> firebase = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : firebase()) firebase.add(event.name + ":" + event.params.getString("value"));
        // The float 0f arrives as the text 0.0; the category view has no value, so
        // Bundle.getString gives null.
        assertEquals(List.of("PUSH_PERMISSION:0.0", "CATEGORY_VIEW:null"), firebase);
        List<String> appsFlyer = new ArrayList<>();
        for (AppsFlyerLib.LoggedEvent event : AppsFlyerLib.getInstance().loggedEvents) appsFlyer.add(event.name);
        // AppsFlyer gets the first two events but not the category view.
        assertEquals(List.of("PUSH_PERMISSION", "PUSH_NOTIFICATION_OPENED"), appsFlyer);
        // Index 2 is the category view carrying its name; index 1, the push open, has no value
        // property.
        assertEquals(3, UXCam.loggedEvents.size());
        assertEquals("Summer", UXCam.loggedEvents.get(2).properties.get("name"));
        assertFalse(UXCam.loggedEvents.get(1).properties.containsKey("value"));
    }

    /** A viewed product reaches Klaviyo with its values; a Facebook app id without a client token leaves the page open. */
    @Test
    public void aViewedProductReachesKlaviyoWithItsValuesAndAFacebookAppIdAloneLeavesThePageOpen() {
        integration("klaviyo", "companyId", "demo");
        integration("facebook", "appId", "fb-demo");
        // backInStockPage opens product 1's page; isFinishing false shows the Facebook setup did
        // not close it.
        assertFalse(CommonNotificationFragmentTest.backInStockPage().isFinishing());
        k_2.SentEvent viewed = null;
        // The last Product Viewed event must carry the id, the title and a price of 19.0, compared
        // within 0.001.
        for (k_2.SentEvent event : k_2.sentEvents) if ("Product Viewed".equals(event.name)) viewed = event;
        assertEquals("gid://shopify/Product/1", viewed.properties.optString("id"));
        assertEquals("Classic Cotton Tee", viewed.properties.optString("title"));
        assertEquals(19.0, viewed.properties.optDouble("price"), 0.001);
    }

    /**
     * Returns the last sent event with that name, or null if there is none.
     */
    private static k_2.SentEvent klaviyo(String name) {
        k_2.SentEvent found = null;
        for (k_2.SentEvent event : k_2.sentEvents) if (name.equals(event.name)) found = event;
        return found;
    }

    /** A variant added from the product page reaches Klaviyo with the product's values. */
    @Test
    public void addedToCartReachesKlaviyoWithTheProductsValues() {
        integration("klaviyo", "companyId", "demo");
        Theme1ProductDetailActivity page = CommonNotificationFragmentTest.backInStockPage();
        // Both options are chosen before the click, so the expected event is for product 1 in size
        // S and colour White.
        page.getCommonVariant().selectOption("Size", "S");
        page.getCommonVariant().selectOption("Color", "White");
        page.getAddtoCart().performClick();
        k_2.SentEvent added = klaviyo("Added To Cart");
        // The product id is under productId here, not under id as in Product Viewed.
        assertEquals("gid://shopify/Product/1", added.properties.optString("productId"));
        assertEquals("Classic Cotton Tee", added.properties.optString("title"));
        assertEquals(19.0, added.properties.optDouble("price"), 0.001);
    }

    /** The basket's checkout button reaches Klaviyo with the checkout's values. */
    @Test
    public void checkoutCreatedReachesKlaviyoWithTheCheckoutsValues() {
        integration("klaviyo", "companyId", "demo");
        // A fresh start first; the static flag is reset so a value left by an earlier test cannot
        // hold the checkout back.
        AccountShop.start();
        CommonBasketActivity.checkoutInProgress = false;
        CommonCheckoutActivityTest.checkoutFromBasket();
        k_2.SentEvent created = klaviyo("Checkout Created");
        // The expected total and currency are read back from the application's checkout after the
        // flow, and the amount is compared as text.
        assertEquals(BelritoApplication.instance.checkout.getTotalPrice().getAmount(), created.properties.optString("totalPrice"));
        assertEquals(BelritoApplication.instance.checkout.getTotalPrice().getCurrencyCode(), created.properties.optString("currency"));
    }
}
