// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class NotificationListResult {
    public String id;
    public String title;
    public String message;
    public String updatedAt;
    public Object fields;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getUpdatedAt() { return updatedAt; }
    public Object getFields() { return fields; }
}
