package models;

import io.realm.RealmObject;

/** An option a product varies by, e.g. Size, with the text shown for it. */
public class VariantType extends RealmObject {
    private String name;
    /**
     * The text shown for the option, e.g. the chosen size.
     */
    private String value;

    public String getName() { return name; }
    public void setValue(String value) { this.value = value; }
    public void setName(String name) { this.name = name; }
}
