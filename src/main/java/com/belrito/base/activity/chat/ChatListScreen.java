/*
 * Shows one text row per conversation from the application's shared list. The adapter reads that
 * list again on every call and keeps no copy. Each resume runs ActionRunnable with the stored auth
 * token; when it completes, the list is redrawn on the UI thread. A tapped row starts ChatScreen
 * with that conversation's id.
 */
package com.belrito.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

import app.callbacks4.MenuClickListener2;
import app.media.ActionRunnable;
import models.ChatModel;

/** The customer's conversations with the shop, fetched from the backend; a row opens its chat. */
public class ChatListScreen extends BelritoBaseActivity {
    public ListView listView;

    /** A row per conversation: its last message. */
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Reads the shared list on every call, so the count and the rows match its content at
            // that moment; a change shows only after notifyDataSetChanged.
            return BelritoApplication.instance.getConversations().size();
        }

        @Override
        public ChatModel getItem(int position) {
            return BelritoApplication.instance.getConversations().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when it is a TextView; otherwise a new one is made.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            ChatModel chat = getItem(position);
            // Shows the last message's content, or the conversation's updateDate when messages is
            // null or empty.
            row.setText(chat.messages == null || chat.messages.isEmpty() ? chat.updateDate
                    : chat.messages.get(chat.messages.size() - 1).content);
            return row;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new MenuClickListener2(this, 3));
        listView = new ListView(this);
        listView.setAdapter(adapter);
        // The position indexes the same shared list the adapter reads, which gives the
        // conversation id passed to ChatScreen.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ChatScreen.class).putExtra("chatId",
                        BelritoApplication.instance.getConversations().get(position).id)));
        root.addView(back);
        root.addView(listView);
        setContentView(root);
    }

    /** The list is fetched again each time it shows (a chat may have new messages). */
    @Override
    protected void onResume() {
        super.onResume();
        // run() is called directly, so the work starts on the main thread. The list is redrawn
        // through runOnUiThread whether success is true or false.
        new ActionRunnable(BelritoApplication.instance.authToken, new requests.ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                runOnUiThread(adapter::notifyDataSetChanged);
            }
        }).run();
    }
}
