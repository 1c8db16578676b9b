package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.BelritoApplication;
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

/** J31: the chat menu item lists the customer's conversations from the backend; one opens and a message sent is kept. */
@RunWith(RobolectricTestRunner.class)
public class ChatListScreenTest {

    @Test
    public void listsConversationsOpensOneAndSendsAMessage() {
        AccountShop.startLoggedIn();
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Theme1MainActivity.class)).setup().get();
        home.openMenuItem(Shop.menuItem("SHOPNEY_MESSAGE"), null, false, null);
        ActivityController<ChatListScreen> controller = Robolectric.buildActivity(ChatListScreen.class, shadowOf(home).getNextStartedActivity()).setup();
        ChatListScreen list = controller.get();
        Shop.waitFor(() -> list.listView.getAdapter().getCount() == 1);

        shadowOf(list.listView).performItemClick(0);
        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(2, chat.adapter.getCount());
        chat.messageEditText.setText("Thanks!");
        chat.sendButton.performClick();
        Shop.waitFor(() -> chat.adapter.getCount() == 3);
        assertEquals("", chat.messageEditText.getText().toString());

        // Fetched again, the conversation holds the message: the backend kept it.
        BelritoApplication.instance.chatList = null;
        controller.pause().resume();
        Shop.waitFor(() -> list.listView.getAdapter().getCount() == 1);
        assertEquals("Thanks!", BelritoApplication.instance.getConversations().get(0).messages.get(2).content);
    }

    /** A customer who has a chat and logs in from the drawer's Chat entry gets the conversation list. */
    @Test
    public void loggingInFromTheChatEntryShowsTheConversations() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.openMenuItem(Shop.menuItem("SHOPNEY_MESSAGE"), null, false, null);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, Shop.nextStarted(home)).setup().get();
        login.emailInput.setText("demo@example.com");
        login.passwordInput.setText("demo12345");
        login.loginButton.performClick();
        assertEquals(ChatListScreen.class.getName(), Shop.nextStarted(login).getComponent().getClassName());
    }
}
