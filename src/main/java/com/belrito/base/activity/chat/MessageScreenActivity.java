/*
 * Lets a customer or guest write to the shop from a form built in code: an email field for guests,
 * a subject, the message list, an input and a send button. The first send, while currentChat is
 * null, creates a SUPPORT chat that carries the message. Success stores that chat, locks the
 * subject, tracks the request and shows the returned messages. Later sends go into that chat. Both
 * paths share the Sent callback base: the send button stays disabled while a request runs, and a
 * failure clears the input and adds a failed row that can be retried through the adapter.
 */
package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsManager;
import analytics.DialogHelper;
import analytics.ProductRepository;
import app.callbacks4.ActionRunnable;
import app.callbacks4.ReviewNavClickListener;
import app.callbacks4.ReviewProfileClickListener;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;
import models.ChatMessageModel;
import models.ChatModel;
import models.UserModel;

/**
 * A message to the shop (extras: type "main", "productDetail" or "account_delation"; productId;
 * a prefilled subject and content). The first message opens a new chat; later ones join it.
 */
public class MessageScreenActivity extends BelritoBaseActivity {
    /**
     * Set with currentChat.id when the created chat comes back, and passed to the chat-request
     * tracking.
     */
    public String chatId;
    /**
     * Null until the first send creates a chat; sendMessage uses that null to choose between
     * creating a chat and joining one.
     */
    public ChatModel currentChat;
    public UserModel currentUser;
    public EditText messageInput;
    /**
     * The adapter's list; shown() appends here and also to currentChat.messages, which is a
     * separate list.
     */
    public final List<ChatMessageModel> messages = new ArrayList<>();
    public ChatListAdapter adapter;
    public Button sendButton;

    /** The guest's email (asked until the customer logs in), the subject and their fields. */
    public EditText emailEditText, subjectEditText;
    public View emailErrorView;
    /**
     * Copied into the new chat's subject on the first send.
     */
    public String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null for a guest, and then sendMessage falls back to the stored email for the sender and
        // the visitor.
        currentUser = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new ReviewNavClickListener(this, 1));
        emailEditText = new EditText(this);
        emailEditText.setHint(R.string.review_email_hint);
        // A stored email is shown and locked; an empty one leaves the field open for the guest to
        // type.
        String savedEmail = BelritoApplication.instance.sharedPreferences.getString("email", "");
        emailEditText.setText(savedEmail);
        emailEditText.setEnabled(TextUtils.isEmpty(savedEmail));
        // Logged-in customers never see the email field.
        emailEditText.setVisibility(BelritoApplication.instance.customerLoggedIn ? View.GONE : View.VISIBLE);
        TextView emailError = new TextView(this);
        emailError.setText(R.string.application_alert_message_invalid_email);
        emailError.setVisibility(View.GONE);
        emailErrorView = emailError;
        subjectEditText = new EditText(this);
        subjectEditText.setHint(R.string.chat_subject_hint);
        // Prefilled from an intent extra; a missing extra gives null, which setText shows as an
        // empty field.
        subjectEditText.setText(getIntent().getStringExtra("subject"));
        ListView messageList = new ListView(this);
        // A retry uses currentChat as it is at retry time, so a retry after the chat exists joins
        // it instead of opening a second one.
        adapter = new ChatListAdapter(this, messages, text -> sendMessage(currentChat, text, currentUser));
        messageList.setAdapter(adapter);
        messageInput = new EditText(this);
        messageInput.setHint(R.string.chat_message_hint);
        messageInput.setText(getIntent().getStringExtra("content"));
        sendButton = new Button(this);
        sendButton.setText(R.string.chat_send);
        sendButton.setOnClickListener(new ReviewProfileClickListener(this, 1));
        root.addView(back);
        root.addView(emailEditText);
        root.addView(emailErrorView);
        root.addView(subjectEditText);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(messageInput);
        root.addView(sendButton);
        setContentView(root);
    }

    /** Sends text in chat as user; without a chat, a new chat of the visitor begins with it. */
    public void sendMessage(ChatModel chat, String text, UserModel user) {
        Message message = new Message();
        message.content = text;
        message.type = Message.TypeEnum.TEXT;
        message.senderType = "CUSTOMER";
        // For a guest the stored email, or an empty string if none was saved, serves as both the
        // sender name and the new chat's visitor id.
        String email = user != null ? user.getEmail() : BelritoApplication.instance.sharedPreferences.getString("email", "");
        message.senderName = user != null ? user.getFirstName() : email;
        ChatEndpointsApi api = new ChatEndpointsApi(BelritoApplication.instance.apiClient);
        api.a.l(BelritoApplication.instance.authToken);
        // Stays disabled until a callback or the exception path turns it back on, so only one send
        // runs at a time.
        sendButton.setEnabled(false);
        try {
            // An existing chat gets a plain message, and the return skips the creation path below.
            if (chat != null) {
                api.sendMessageAsync(chat.id, message, new Sent<Message>(message) {
                    @Override
                    public void c(Message result, int statusCode, Map<String, List<String>> responseHeaders) {
                        // The single returned message is wrapped in a list so shown() serves both
                        // paths.
                        runOnUiThread(() -> shown(Collections.singletonList(result)));
                    }
                });
                return;
            }
            // No chat yet: the message travels inside a new SUPPORT chat, so one request both
            // opens the chat and sends the message.
            Chat created = new Chat();
            created.visitorId = email;
            created.subject = subject;
            created.type = Chat.TypeEnum.SUPPORT;
            created.messages = Collections.singletonList(message);
            api.createChatAsync(created, new Sent<Chat>(message) {
                @Override
                public void c(Chat result, int statusCode, Map<String, List<String>> responseHeaders) {
                    runOnUiThread(() -> {
                        currentChat = new ChatModel();
                        // currentChat.id and chatId take the same value from result.a(); later
                        // sends read currentChat.
                        currentChat.id = chatId = result.a();
                        currentChat.status = result.d();
                        currentChat.updateDate = result.f();
                        // A new list, separate from the adapter's; shown() below fills both.
                        currentChat.messages = new ArrayList<>();
                        // The subject cannot change once the chat exists.
                        subjectEditText.setEnabled(false);
                        String productId = getIntent().getStringExtra("productId");
                        // Looks up the product only when the screen was opened with a productId;
                        // otherwise the request is tracked with null.
                        AnalyticsManager.getInstance().trackChatRequest(chatId,
                                productId == null ? null : ProductRepository.findProduct(productId));
                        // Shows the messages the created chat comes back with, from result.b(),
                        // instead of the local message.
                        shown(result.b());
                        // The account-deletion request is all this screen was opened for.
                        if ("account_delation".equals(getIntent().getStringExtra("type"))) {
                            new DialogHelper(MessageScreenActivity.this).showSuccessDialog(getString(R.string.chat_alert_message_sent),
                                    getString(R.string.button_title_ok), new ActionRunnable(MessageScreenActivity.this, 2));
                        }
                    });
                }
            });
        } catch (ApiException e) {
            // A call that cannot start gets no callback, so the button is turned back on here or
            // the screen could never send again.
            e.printStackTrace();
            sendButton.setEnabled(true);
        }
    }

    /** The sent messages, as kept by the backend, join the list; the input empties. */
    void shown(List<Message> sent) {
        for (Message result : sent) {
            // Each message is converted once, and the same model object goes into both lists.
            ChatMessageModel model = ChatScreen.toModel(result);
            messages.add(model);
            if (currentChat != null) currentChat.messages.add(model);
        }
        adapter.notifyDataSetChanged();
        // Runs after a successful send; on failure Sent.a clears the input instead, and the text
        // stays in the failed row.
        messageInput.setText("");
        sendButton.setEnabled(true);
    }

    /** A send's callback: a failed message joins the list as failed, offered to be sent again or left. */
    abstract class Sent<T> implements ApiCallback<T> {
        /**
         * The outgoing message, kept so the failure path can show its content and sender in the
         * failed row.
         */
        final Message message;

        Sent(Message message) {
            this.message = message;
        }

        @Override
        public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            // On the UI thread: clears the input, turns sending back on and adds the failed row,
            // whose dialog can resend through the adapter's hook.
            runOnUiThread(() -> {
                messageInput.setText("");
                sendButton.setEnabled(true);
                adapter.addFailed(message);
            });
        }

        /**
         * Upload and download progress are ignored.
         */
        @Override
        public void b(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void d(long bytesRead, long contentLength, boolean done) {
        }
    }

    public EditText getMessageEditText() {
        return messageInput;
    }

    /** The guest's email is kept: the field no longer changes. */
    public void onEmailSaved() {
        // Only locks the field; sendMessage reads the email from shared preferences, not from this
        // field.
        emailEditText.setEnabled(false);
    }

    /** Sends the typed message in the chat. */
    public void sendMessage() {
        // Passes the current chat, so the first tap creates a chat and later taps join it; the
        // text is read at tap time.
        sendMessage(currentChat, messageInput.getText().toString(), currentUser);
    }
}
