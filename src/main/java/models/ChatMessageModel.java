package models;

/** A message of a chat with the shop, as the chat screens show it. */
public class ChatMessageModel {
    /**
     * Plain fields with no checks; every time is kept as unparsed text.
     */
    public String id;
    public String chatId;
    public String content;
    public String createdAt;
    public String displayDate;
    public String sentAt;
    public String readAt;
    public String senderName;
    public String senderType;
    public String messageType;
    public String status;
    public String attachment;
    public String attachmentName;
    public String thumbnail;
    /**
     * Boxed, so null means no size was given.
     */
    public Long fileSize;
}
