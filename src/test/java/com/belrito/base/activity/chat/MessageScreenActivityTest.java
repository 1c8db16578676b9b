package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.view.RatingDialog;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.time.Duration;

import analytics.ProductRepository;
import app.AccountShop;
import app.Shop;
import app.media.ActionRunnable;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "message the shop" screen; a first message opens a new chat that the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenActivityTest {

    /** Without in-app deletion, Delete account opens a prefilled request; sent, it shows and is the customer's chat. */
    @Test
    public void accountDeletionRequestIsSentAsANewChat() {
        MessageScreenActivity screen = openDeletionRequest();
        screen.sendButton.performClick();
        Shop.waitFor(() -> screen.adapter.getCount() == 1);
        assertEquals("Please delete my account.", screen.adapter.getItem(0).content);
        assertEquals("", screen.messageInput.getText().toString());

        // Fetched as the conversation list fetches them, the customer's chats hold the request.
        BelritoApplication.instance.chatList = null;
        // run() is called directly and the callback is left empty. The result is read afterwards
        // through getConversations.
        new ActionRunnable(BelritoApplication.instance.authToken, new requests.ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
            }
        }).run();
        Shop.waitFor(() -> BelritoApplication.instance.getConversations().size() == 1);
        assertEquals(screen.chatId, BelritoApplication.instance.getConversations().get(0).id);
        assertEquals("Please delete my account.", BelritoApplication.instance.getConversations().get(0).messages.get(0).content);

        // Confirming the dialog and letting a second of looper time pass should end with the
        // screen finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /** A request the backend refused (the session ran out) shows as failed; Retry sends it again and the backend keeps it. */
    @Test
    public void aFailedMessageIsSentAgainOnRetry() {
        MessageScreenActivity screen = openDeletionRequest();
        String token = BelritoApplication.instance.authToken;
        // The real token is saved; the invalid one makes the backend refuse the request.
        BelritoApplication.instance.authToken = "expired";
        screen.sendButton.performClick();
        Shop.waitFor(() -> screen.adapter.getCount() == 1);
        assertEquals("FAILED", screen.adapter.getItem(0).status);
        BelritoApplication.instance.authToken = token;
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // chatId is only set once the backend has created the chat, so this waits for the resend
        // to finish.
        Shop.waitFor(() -> screen.chatId != null);
        // Retry replaces the failed row instead of adding a second one.
        assertEquals(1, screen.adapter.getCount());
        assertEquals("SENT", screen.adapter.getItem(0).status);
        assertEquals("Please delete my account.", screen.currentChat.messages.get(0).content);
    }

    /** A new customer's Delete account (without in-app deletion) opens the prefilled request. */
    private static MessageScreenActivity openDeletionRequest() {
        // The backend keeps accounts across tests, so nanoTime gives each run a new customer's
        // email.
        String email = "ask" + System.nanoTime() + "@example.com";
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, AccountShop.startAsNewCustomer(email)).setup().get();
        RuntimeEnvironment.getApplication().getSharedPreferences(RatingDialog.PREFS, 0)
                .edit().putBoolean(RatingDialog.KEY_RATED, true).commit();
        // With in-app deletion turned off, Delete account opens a prefilled message instead.
        ProductRepository.getShopSettings(Realm.getDefaultInstance()).setAccountDeletionEnabled(false);
        home.handleMenuItem(Shop.menuItem("MY_ACCOUNT"));
        shadowOf(Looper.getMainLooper()).idle();
        CommonProfileFragment page = (CommonProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Drains the activities started at start-up, so the next started activity is the one the
        // delete item opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that start-up opened
        }
        page.items.get("TYPE_DELETE_ACCOUNT").performClick();
        return Robolectric.buildActivity(MessageScreenActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
