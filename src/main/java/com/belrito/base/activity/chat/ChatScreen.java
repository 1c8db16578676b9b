package com.belrito.base.activity.chat;

import com.belrito.base.activity.BelritoBaseActivity;
import android.widget.EditText;

/** A chat conversation with the merchant. */
public class ChatScreen extends BelritoBaseActivity {
    public EditText messageEditText;

    /** The conversation's message list. */
    public static class ChatAdapter {
        /** A message's sender picture. */
        public static class AvatarHolder {
            public android.widget.ImageView avatarView;
        }
    }

    /** Sends a message in the conversation (J31). */
    public void sendMessage(String message) {
    }
}
