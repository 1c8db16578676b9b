// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class Message {
    public String chatId;
    public String id;
    public String createdAt;
    public String readAt;
    public String senderType;
    public String attachment;
    public String sentAt;
    public String attachmentName;
    public String status;
    public String thumbnail;
    public Long fileSize;
    public String date;
    public Object content;
    public String senderName;
    public TypeEnum type;

    public String a() { return chatId; }
    public String b() { return id; }
    public String c() { return createdAt; }
    public String d() { return readAt; }
    public String e() { return senderType; }
    public String f() { return attachment; }
    public String g() { return sentAt; }
    public String h() { return attachmentName; }
    public String i() { return status; }
    public String j() { return thumbnail; }
    public Long k() { return fileSize; }
    public String l() { return date; }
    public Object m() { return content; }
    public String n() { return senderName; }
    public TypeEnum o() { return type; }

    public enum TypeEnum {
        TEXT, IMAGE, FILE;

        public String getValue() { return name(); }
    }
}
