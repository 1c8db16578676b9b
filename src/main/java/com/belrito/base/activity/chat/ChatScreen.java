/*
 * Shows one chat conversation, found by the "chatId" extra among the application's fetched
 * conversations, and sends new customer messages into it. The layout is built in code. The list
 * view's adapter reads chat.messages directly, so every change to that list is followed by a
 * notify. sendMessage posts asynchronously, and its callbacks use runOnUiThread before touching
 * the list or adapter. On success the returned message goes through toModel and is appended; on
 * failure the adapter adds a failed row whose retry calls sendMessage again.
 */
package com.belrito.base.activity.chat;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.adapter.ChatListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.ActionClickListener3;
import app.callbacks4.ClickHandler;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.Message;
import models.ChatMessageModel;
import models.ChatModel;
import models.UserModel;

/** A chat conversation with the merchant (extra "chatId", one of the fetched conversations). */
public class ChatScreen extends BelritoBaseActivity {
    public EditText messageEditText;
    /**
     * The conversation on screen, set in onCreate from the application's list; sendMessage reads
     * its id and appends to its message list.
     */
    public ChatModel chat;
    public ListView messageList;
    public Button sendButton;
    /**
     * Built over chat.messages itself, so adding to that list and then notifying the adapter shows
     * the new row.
     */
    public ChatListAdapter adapter;

    /** The conversation's message list; a failed message says so under its text. */
    public static class ChatAdapter extends BaseAdapter {
        /**
         * Kept by reference: ChatScreen passes chat.messages here, so rows added to that list
         * elsewhere appear after notifyDataSetChanged.
         */
        public final List<ChatMessageModel> messages;

        public ChatAdapter(List<ChatMessageModel> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ChatMessageModel getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a row is removed, as resendMessage
            // does.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView, because every row is plain text.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            ChatMessageModel message = getItem(position);
            String text = message.senderName + ": " + message.content;
            // Only a status of exactly "FAILED", which ChatListAdapter.addFailed sets, adds the
            // not-sent notice on a second line; for example "Ann: hi" becomes "Ann: hi", a line
            // break, then that string.
            row.setText("FAILED".equals(message.status) ? text + "\n" + parent.getContext().getString(R.string.chat_alert_message_not_sent) : text);
            return row;
        }

        /** A message's sender picture. */
        public static class AvatarHolder {
            public android.widget.ImageView avatarView;
        }
    }

    /** A message as the backend keeps it, as the conversation shows it. */
    public static ChatMessageModel toModel(Message result) {
        // Copies the backend fields one by one; whatever m() returns becomes text through
        // String.valueOf, and only the display date is reformatted, from l().
        ChatMessageModel model = new ChatMessageModel();
        model.id = result.b();
        model.chatId = result.a();
        model.content = String.valueOf(result.m());
        model.senderName = result.n();
        model.senderType = result.e();
        model.status = result.i();
        model.sentAt = result.g();
        model.displayDate = AppUtils.formatDate(result.l());
        return model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scans every conversation without stopping, so if two share the id the last one wins; a
        // missing extra matches none, since equals(null) is false.
        String chatId = getIntent().getStringExtra("chatId");
        for (ChatModel conversation : BelritoApplication.instance.getConversations()) {
            if (conversation.id.equals(chatId)) {
                chat = conversation;
            }
        }
        // With no match the screen closes before any view is built, and the return keeps the rest
        // of onCreate from using a null chat.
        if (chat == null) {
            finish();
            return;
        }
        // Both the adapter and the success callback add to this list, so it must exist; creating
        // it on the model keeps one list shared by both.
        if (chat.messages == null) {
            chat.messages = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new ClickHandler(this, 3));
        messageList = new ListView(this);
        // this::sendMessage is the adapter's resend hook, so a retried failed message takes the
        // same send path.
        adapter = new ChatListAdapter(this, chat.messages, this::sendMessage);
        messageList.setAdapter(adapter);
        messageEditText = new EditText(this);
        sendButton = new Button(this);
        sendButton.setText(R.string.chat_send);
        sendButton.setOnClickListener(new ActionClickListener3(this, 3));
        root.addView(back);
        // A height of 0 with weight 1 gives the list all the space left after the back button, the
        // input and the send button.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(messageEditText);
        root.addView(sendButton);
        setContentView(root);
    }

    /** Sends a message in the conversation; once the backend kept it, it joins the list, else it joins as failed. */
    public void sendMessage(String message) {
        // Reads the signed-in user from the default Realm; with no user the sender name stays
        // null.
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        Message sent = new Message();
        sent.content = message;
        sent.type = Message.TypeEnum.TEXT;
        sent.senderType = "CUSTOMER";
        sent.senderName = user != null ? user.getFirstName() : null;
        ChatEndpointsApi api = new ChatEndpointsApi(BelritoApplication.instance.apiClient);
        api.a.l(BelritoApplication.instance.authToken);
        try {
            api.sendMessageAsync(chat.id, sent, new ApiCallback<Message>() {
                @Override
                public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    runOnUiThread(() -> adapter.addFailed(sent));
                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {
                }

                @Override
                public void c(Message result, int statusCode, Map<String, List<String>> responseHeaders) {
                    // The conversion runs in the callback, and only the list change and notify run
                    // on the UI thread, because the adapter reads that same list.
                    ChatMessageModel shown = toModel(result);
                    runOnUiThread(() -> {
                        chat.messages.add(shown);
                        adapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {
                }
            });
        } catch (ApiException e) {
            // If the call cannot start, the exception is only printed: no failed row is added and
            // no retry is offered.
            e.printStackTrace();
        }
    }
}
