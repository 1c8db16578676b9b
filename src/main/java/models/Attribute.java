package models;

import io.realm.KeyValueInterface;
import io.realm.RealmObject;

/** One key and value of a config's free-form attributes; non-text values are kept as JSON. */
public class Attribute extends RealmObject implements KeyValueInterface {
    private String key;
    private String value;
    /**
     * Both flags start true, so an attribute is shown and active unless told otherwise.
     */
    private boolean visible = true;
    private boolean active = true;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isActive() { return active; }
}
