package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.service.PushMessagingService;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.google.firebase.messaging.RemoteMessage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.swagger.client.ApiClient;

import java.util.Map;

import org.json.JSONObject;
import push.api.KlaviyoApiClient;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inbox (menu type NOTIFICATION) lists the backend's notifications and a tap marks one read and shows its product; a push opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CommonNotificationFragmentTest {

    /** The drawer's Notifications item opened on the home screen. */
    public static CommonNotificationFragment openInbox(Theme1MainActivity home) {
        Shop.tapMenu(home, "NOTIFICATION");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonNotificationFragment);
        return (CommonNotificationFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The inbox's "Back in stock" notification tapped: its product is loaded and its page shown. */
    public static Theme1ProductDetailActivity tapBackInStock(Theme1MainActivity home, CommonNotificationFragment inbox) {
        Shop.waitFor(() -> inbox.notificationAdapter != null && !inbox.isLoading);
        assertEquals("Back in stock", inbox.notificationAdapter.notifications.get(1).getTitle());
        shadowOf(home).clearNextStartedActivities();
        tapRow(inbox, 1);
        return Robolectric.buildActivity(Theme1ProductDetailActivity.class, Shop.nextStarted(home)).setup().get();
    }

    /** Waits for the inbox's notifications, then taps the row at the position. */
    public static void tapRow(CommonNotificationFragment inbox, int position) {
        Shop.waitFor(() -> inbox.notificationAdapter != null && !inbox.isLoading);
        inbox.notificationRecycler.measure(0, 0);
        inbox.notificationRecycler.layout(0, 0, 1000, 100000);
        inbox.notificationRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** From the home screen through the drawer's inbox, the "Back in stock" product's page. */
    public static Theme1ProductDetailActivity backInStockPage() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        return tapBackInStock(home, openInbox(home));
    }

    /** Adds offers 4 to 12 to the backend's notifications, a full page and two more; returns them as they were. */
    private static JsonArray addOffersUpTo12() {
        JsonArray all = ApiClient.shop("demo-shop").getAsJsonArray("notifications");
        JsonArray saved = all.deepCopy();
        for (int i = 4; i <= 12; i++) {
            JsonObject more = new JsonObject();
            more.addProperty("id", "nt-" + i);
            more.addProperty("title", "Offer " + i);
            all.add(more);
        }
        return saved;
    }

    /** A full page (10) means another may follow: scrolling to its end loads page 2. */
    @Test
    public void inboxListsTheNotificationsPageByPageAndATapMarksOneReadAndOpensItsProduct() {
        JsonArray saved = addOffersUpTo12();
        try {
            Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
            CommonNotificationFragment inbox = openInbox(home);
            RecyclerView list = inbox.notificationRecycler;
            Shop.waitFor(() -> inbox.notificationAdapter != null && !inbox.isLoading);
            assertEquals(10, inbox.notificationAdapter.getItemCount());
            assertTrue(inbox.hasMore);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 100000);
            list.scrollBy(0, 10);
            Shop.waitFor(() -> inbox.notificationAdapter.getItemCount() == 12 && !inbox.isLoading);
            assertEquals("Offer 12", inbox.notificationAdapter.notifications.get(11).getTitle());
            assertEquals(false, inbox.hasMore);

            Theme1ProductDetailActivity product = tapBackInStock(home, inbox);
            assertEquals("Classic Cotton Tee", product.getProductTv().getText().toString());
            assertEquals(false, product.isFinishing());
            Shop.waitFor(() -> kept("readNotifications").contains("nt-2"));
        } finally {
            ApiClient.shop("demo-shop").add("notifications", saved);
        }
    }

    /** A next page the backend answers with an error ends its loading, so scrolling again loads it once it answers. */
    @Test
    public void aFailedNextPageIsLoadedOnTheNextScroll() {
        JsonArray saved = addOffersUpTo12();
        try {
            Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
            CommonNotificationFragment inbox = openInbox(home);
            RecyclerView list = inbox.notificationRecycler;
            Shop.waitFor(() -> inbox.notificationAdapter != null && !inbox.isLoading);
            String token = com.belrito.BelritoApplication.instance.authToken;
            // the session has run out: the backend answers 401
            com.belrito.BelritoApplication.instance.authToken = "expired";
            list.measure(0, 0);
            list.layout(0, 0, 1000, 100000);
            list.scrollBy(0, 10);
            Shop.waitFor(() -> !inbox.isLoading);
            assertEquals(10, inbox.notificationAdapter.getItemCount());
            com.belrito.BelritoApplication.instance.authToken = token;
            // back at the top of a short screen, scrolled to the end again
            list.layout(0, 0, 1000, 100);
            list.scrollToPosition(0);
            list.scrollBy(0, 100000);
            Shop.waitFor(() -> inbox.notificationAdapter.getItemCount() == 12 && !inbox.isLoading);
            assertEquals("Offer 12", inbox.notificationAdapter.notifications.get(11).getTitle());
        } finally {
            ApiClient.shop("demo-shop").add("notifications", saved);
        }
    }

    /** A notification's category opens as a sub-page with its title and a back button; back restores the inbox's title. */
    @Test
    public void aCategoryNotificationOpensASubPageUnderItsTitle() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        tapRow(openInbox(home), 0);
        Shop.waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Winter Sale", home.titleTv.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.backBtn).getVisibility());
        home.findViewById(R.id.backBtn).performClick();
        Shop.waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals(Shop.menuItem("NOTIFICATION").getTitle(), home.titleTv.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.titleTv.getVisibility());
    }

    /** A list the stand-in keeps, read under the lock its calls write it under. */
    private static String kept(String name) {
        synchronized (ApiClient.class) {
            return String.valueOf(ApiClient.shop("demo-shop").getAsJsonArray(name));
        }
    }

    @Test
    public void aPushWhileTheAppIsClosedIsDeliveredThenItsTapStartsTheAppOnItsProductAndMarksItRead() {
        // The app isn't running: no start-up has given it a session token.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("id", "nt-9", "title", "Tee is back",
                "message", "Get it now", "productId", "gid://shopify/Product/1")));
        Shop.waitFor(() -> kept("deliveredNotifications").contains("nt-9"));
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Tee is back", shadowOf(shown).getContentTitle().toString());

        Intent home = Shop.start(shadowOf(shown.contentIntent).getSavedIntent());
        Theme1MainActivity shell = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        Intent product = shadowOf(shell).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1", product.getStringExtra("productId"));
        Shop.waitFor(() -> kept("readNotifications").contains("nt-9"));
    }

    /** With Klaviyo on, a new token goes to its client/push-tokens endpoint as the push-token request builds it. */
    @Test
    public void aNewTokenIsKeptAndSentToKlaviyo() throws Exception {
        JsonObject settings = ApiClient.shop("demo-shop").getAsJsonObject("initialData").getAsJsonObject("settings");
        JsonArray saved = settings.getAsJsonArray("integrations").deepCopy();
        JsonObject klaviyo = new JsonObject();
        klaviyo.addProperty("key", "klaviyo");
        klaviyo.addProperty("active", true);
        klaviyo.add("properties", new JsonObject());
        settings.getAsJsonArray("integrations").add(klaviyo);
        try {
            Shop.start();
            KlaviyoApiClient.sent.clear();
            Robolectric.setupService(PushMessagingService.class).onNewToken("tok-1");
            assertEquals("tok-1", com.belrito.BelritoApplication.instance.sharedPreferences.getString("pushToken", null));
            KlaviyoApiClient.Sent sent = KlaviyoApiClient.sent.get(0);
            assertEquals("client/push-tokens", sent.path);
            assertEquals("KLAVIYO_COMPANY_ID", sent.headers.get("company_id"));
            JSONObject attributes = new JSONObject(sent.body).getJSONObject("data").getJSONObject("attributes");
            assertEquals("tok-1", attributes.getString("token"));
            assertEquals("FCM", attributes.getString("vendor"));
            assertEquals("AUTHORIZED", attributes.getString("enablement_status"));
        } finally {
            settings.add("integrations", saved);
        }
    }
}
