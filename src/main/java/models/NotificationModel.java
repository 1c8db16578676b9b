/*
 * Stores one inbox notification in Realm, unique by id, with its title, its message, its change
 * time as an unparsed string and a list of key-value attributes for extra data.
 */
package models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A push notification of the inbox: title, message, when it changed and its extra fields. */
public class NotificationModel extends RealmObject {
    @PrimaryKey
    private String id;
    private String title;
    private String message;
    private String updatedAt;
    /**
     * fields reuses the Attribute type, so extra data is read by key through getKey and getValue.
     */
    private RealmList<Attribute> fields;

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public RealmList<Attribute> getFields() { return fields; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public void setTitle(String title) { this.title = title; }
    public void setMessage(String message) { this.message = message; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public void setFields(RealmList<Attribute> fields) { this.fields = fields; }
}
