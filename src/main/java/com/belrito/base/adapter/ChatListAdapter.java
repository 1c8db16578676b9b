package com.belrito.base.adapter;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;

import java.util.List;

import models.ChatMessageModel;

/** The message screen's messages, a row each: sender and text (as in a conversation). */
public class ChatListAdapter extends ChatScreen.ChatAdapter {
    public final MessageScreenActivity activity;

    public ChatListAdapter(MessageScreenActivity activity, List<ChatMessageModel> messages) {
        super(messages);
        this.activity = activity;
    }

    /** Sends a message that failed once more: it leaves the list and goes out as a new message. */
    public void resendMessage(ChatMessageModel message, int position) {
        messages.remove(position);
        notifyDataSetChanged();
        activity.sendMessage(activity.currentChat, message.content, activity.currentUser);
    }
}
