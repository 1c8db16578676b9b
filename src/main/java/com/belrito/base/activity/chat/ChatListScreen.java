package com.belrito.base.activity.chat;

import com.belrito.base.activity.BelritoBaseActivity;

/** The customer's conversations with the shop; the list comes with the chat job (J31). */
public class ChatListScreen extends BelritoBaseActivity {
}
