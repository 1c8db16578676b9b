package com.belrito.base.adapter;

import android.app.Activity;

import com.belrito.R;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.List;
import java.util.function.Consumer;

import app.listeners.DismissAndRetryClickListener;
import app.listeners.DismissDialogListener;
import io.swagger.client.model.Message;
import models.ChatMessageModel;

/** A chat screen's messages, a row each: sender and text (as in a conversation); a message that could not be sent stays as failed. */
public class ChatListAdapter extends ChatScreen.ChatAdapter {
    public final Activity activity;
    /** Sends a text again in the screen's conversation. */
    public final Consumer<String> resend;

    public ChatListAdapter(Activity activity, List<ChatMessageModel> messages, Consumer<String> resend) {
        super(messages);
        this.activity = activity;
        this.resend = resend;
    }

    /** A message the backend did not keep joins the list as failed, offered to be sent again. */
    public void addFailed(Message message) {
        ChatMessageModel failed = new ChatMessageModel();
        failed.content = String.valueOf(message.content);
        failed.senderName = message.senderName;
        failed.senderType = message.senderType;
        failed.status = "FAILED";
        messages.add(failed);
        notifyDataSetChanged();
        // The failed row was just appended, so its position is size - 1; Retry removes that same
        // position.
        offerResend(failed, messages.size() - 1);
    }

    /** A message that could not be sent: Retry sends it again (DismissAndRetryClickListener), Cancel leaves it. */
    public void offerResend(ChatMessageModel message, int position) {
        BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(activity, null,
                activity.getString(R.string.chat_alert_message_not_sent), activity.getString(R.string.chat_button_retry),
                activity.getString(R.string.button_title_cancel), -1, -1);
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(new DismissAndRetryClickListener(this, dialog, message, position));
        dialog.getNegativeButton().setOnClickListener(new DismissDialogListener(this, dialog));
    }

    /** Sends a message that failed once more: it leaves the list and goes out as a new message. */
    public void resendMessage(ChatMessageModel message, int position) {
        // position must still point at the failed message, so the list must not shift while the
        // dialog is open.
        messages.remove(position);
        notifyDataSetChanged();
        // The text goes out again through the screen's send path as a new message; the removed
        // failed row is not reused.
        resend.accept(message.content);
    }
}
