// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class Chat {
    public String id;
    public List<Message> messages;
    public String createdAt;
    public String status;
    public TypeEnum type;
    public String updateDate;
    public String visitorId;
    public String subject;

    public String a() { return id; }
    public List<Message> b() { return messages; }
    public String c() { return createdAt; }
    public String d() { return status; }
    public TypeEnum e() { return type; }
    public String f() { return updateDate; }

    public enum TypeEnum {
        SUPPORT, ORDER;

        public String getValue() { return name(); }
    }
}
