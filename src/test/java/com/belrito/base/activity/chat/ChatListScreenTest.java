package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import app.AccountShop;
import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The chat menu item lists the customer's conversations from the backend; one opens and a message sent is kept. */
@RunWith(RobolectricTestRunner.class)
public class ChatListScreenTest {

    /** Logged in, the drawer's Chat entry: the customer's conversation list, fetched. */
    private static ActivityController<ChatListScreen> conversations() {
        AccountShop.startLoggedIn();
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Theme1MainActivity.class)).setup().get();
        home.openMenuItem(Shop.menuItem("SHOPNEY_MESSAGE"), null, false, null);
        ActivityController<ChatListScreen> controller = Robolectric.buildActivity(ChatListScreen.class, shadowOf(home).getNextStartedActivity()).setup();
        // The shop data has one conversation, so a count of 1 means the fetch has finished.
        Shop.waitFor(() -> controller.get().listView.getAdapter().getCount() == 1);
        return controller;
    }

    /** The list's conversation, tapped. */
    private static ChatScreen open(ChatListScreen list) {
        shadowOf(list.listView).performItemClick(0);
        return Robolectric.buildActivity(ChatScreen.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsConversationsOpensOneAndSendsAMessage() {
        ActivityController<ChatListScreen> controller = conversations();
        ChatListScreen list = controller.get();
        ChatScreen chat = open(list);
        // The shop data's two messages, and those that other tests sent: the backend keeps them.
        int kept = chat.adapter.getCount();
        assertTrue(kept >= 2);
        chat.messageEditText.setText("Thanks!");
        chat.sendButton.performClick();
        Shop.waitFor(() -> chat.adapter.getCount() == kept + 1);
        assertEquals("", chat.messageEditText.getText().toString());

        // Fetched again, the conversation holds the message: the backend kept it.
        BelritoApplication.instance.chatList = null;
        controller.pause().resume();
        Shop.waitFor(() -> list.listView.getAdapter().getCount() == 1);
        // The earlier messages take indexes 0 to kept - 1, so the new message sits at index kept.
        assertEquals("Thanks!", BelritoApplication.instance.getConversations().get(0).messages.get(kept).content);
    }

    /** Messages the backend refuses (the session ran out) stay in the conversation as failed: Cancel leaves one so, Retry sends the other again and the backend keeps it. */
    @Test
    public void aFailedMessageStaysAsFailedAndRetrySendsItAgain() {
        ActivityController<ChatListScreen> controller = conversations();
        ChatScreen chat = open(controller.get());
        int kept = chat.adapter.getCount();
        String token = BelritoApplication.instance.authToken;
        // The real token is saved for later. With an invalid one the backend refuses the sends,
        // which produces the failure dialog.
        BelritoApplication.instance.authToken = "expired";
        chat.messageEditText.setText("Thanks!");
        chat.sendButton.performClick();
        Shop.waitFor(() -> chat.adapter.getCount() == kept + 1);
        // Cancel on the first failure dialog leaves "Thanks!" marked as failed.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertNegative).performClick();
        chat.messageEditText.setText("Hello?");
        chat.sendButton.performClick();
        Shop.waitFor(() -> chat.adapter.getCount() == kept + 2);
        // The token is restored before Retry so the resend is accepted.
        BelritoApplication.instance.authToken = token;
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        // Advances the looper clock by one second so delayed work queued after the dialog closes
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Retry takes the failed row out and sends its text again: kept, it comes back as sent.
        Shop.waitFor(() -> chat.adapter.getCount() == kept + 2 && "SENT".equals(chat.adapter.getItem(kept + 1).status));
        assertEquals("Hello?", chat.adapter.getItem(kept + 1).content);
        assertEquals("FAILED", chat.adapter.getItem(kept).status);
        assertTrue(((TextView) chat.adapter.getView(kept, null, chat.messageList)).getText().toString()
                .endsWith("Thanks!\n" + chat.getString(R.string.chat_alert_message_not_sent)));

        BelritoApplication.instance.chatList = null;
        controller.pause().resume();
        Shop.waitFor(() -> controller.get().listView.getAdapter().getCount() == 1);
        // Only "Hello?" reached the backend, so the fetched conversation gains one message and not
        // two.
        assertEquals(kept + 1, BelritoApplication.instance.getConversations().get(0).messages.size());
        assertEquals("Hello?", BelritoApplication.instance.getConversations().get(0).messages.get(kept).content);
    }

    /** A customer who has a chat and logs in from the drawer's Chat entry gets the conversation list. */
    @Test
    public void loggingInFromTheChatEntryShowsTheConversations() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        // Cleared so that nextStarted returns the login screen that the Chat entry opens.
        shadowOf(home).clearNextStartedActivities();
        home.openMenuItem(Shop.menuItem("SHOPNEY_MESSAGE"), null, false, null);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, Shop.nextStarted(home)).setup().get();
        login.emailInput.setText("demo@example.com");
        login.passwordInput.setText("demo12345");
        login.loginButton.performClick();
        assertEquals(ChatListScreen.class.getName(), Shop.nextStarted(login).getComponent().getClassName());
    }
}
