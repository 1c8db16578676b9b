package models;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A third-party service the shop has switched on (tracking, search, translation, ...) with its settings. */
public class Integration extends RealmObject {
    private String name;
    private boolean active;
    private RealmList<Attribute> attributes;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public RealmList<Attribute> getAttributes() { return attributes; }
    public void setAttributes(RealmList<Attribute> attributes) { this.attributes = attributes; }

    /** The value of one setting, or null. */
    public String get(String key) {
        // A null attribute list counts as having no settings.
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                // key must not be null because equals is called on it; the first attribute with
                // that key wins.
                if (key.equals(attribute.getKey())) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }
}
