package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrito.base.activity.chat.MessageScreenActivity;

import java.util.List;

import models.ChatMessageModel;

/** The message screen's messages, a row each: sender and text. */
public class ChatListAdapter extends BaseAdapter {
    public final MessageScreenActivity activity;
    public final List<ChatMessageModel> messages;

    public ChatListAdapter(MessageScreenActivity activity, List<ChatMessageModel> messages) {
        this.activity = activity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(getItem(position).senderName + ": " + getItem(position).content);
        return row;
    }

    /** Sends a message that failed once more: it leaves the list and goes out as a new message. */
    public void resendMessage(ChatMessageModel message, int position) {
        messages.remove(position);
        notifyDataSetChanged();
        activity.sendMessage(activity.currentChat, message.content, activity.currentUser);
    }
}
