package models;

import java.util.ArrayList;

/** A chat of the customer with the shop and its messages. */
public class ChatModel {
    public String id;
    public String status;
    public String updateDate;
    /**
     * May be null; nothing in this class creates the list.
     */
    public ArrayList<ChatMessageModel> messages;
}
