package com.belrito.base.adapter;

import com.belrito.R;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.List;

import app.listeners.DismissAndRetryClickListener;
import app.listeners.DismissDialogListener;
import models.ChatMessageModel;

/** The message screen's messages, a row each: sender and text (as in a conversation). */
public class ChatListAdapter extends ChatScreen.ChatAdapter {
    public final MessageScreenActivity activity;

    public ChatListAdapter(MessageScreenActivity activity, List<ChatMessageModel> messages) {
        super(messages);
        this.activity = activity;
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
        messages.remove(position);
        notifyDataSetChanged();
        activity.sendMessage(activity.currentChat, message.content, activity.currentUser);
    }
}
