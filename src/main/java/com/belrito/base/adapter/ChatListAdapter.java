package com.belrito.base.adapter;

import com.belrito.base.activity.chat.MessageScreenActivity;

import java.util.List;

import models.ChatMessageModel;

/** The chat's message list; its rows come with the chat job (J31). */
public class ChatListAdapter {
    public final MessageScreenActivity activity;
    public final List<ChatMessageModel> messages;

    public ChatListAdapter(MessageScreenActivity activity, List<ChatMessageModel> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /** Sends a message that failed once more: it leaves the list and goes out as a new message. */
    public void resendMessage(ChatMessageModel message, int position) {
        messages.remove(position);
        activity.sendMessage(activity.currentChat, message.content, activity.currentUser);
    }
}
