package com.belrito.base.activity.chat;

import android.widget.EditText;

import com.belrito.base.activity.BelritoBaseActivity;
import android.view.View;

/** A chat with the merchant; the messages come with the chat job (J31). */
public class MessageScreenActivity extends BelritoBaseActivity {
    public String chatId;
    public Object currentChat, currentUser;
    public EditText messageInput;

    /** Sends text in chat as user (J31). */
    public void sendMessage(Object chat, String text, Object user) {
    }

    /** The guest's email (asked until the customer logs in), the subject and their fields. */
    public EditText emailEditText, subjectEditText;
    public View emailErrorView;
    public String subject;

    public EditText getMessageEditText() {
        return messageInput;
    }

    /** The guest's email is kept: the field no longer changes. */
    public void onEmailSaved() {
        emailEditText.setEnabled(false);
    }

    /** Sends the typed message in the chat. */
    public void sendMessage() {
        sendMessage(currentChat, messageInput.getText().toString(), currentUser);
    }
}
