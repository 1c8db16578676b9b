package models;

import io.realm.RealmObject;

/** One option of a variant, e.g. Size: M; selectable tells the variant picker whether it may be chosen. */
public class CartVariantModel extends RealmObject {
    private String name;
    private String value;
    /**
     * Options start selectable until the picker marks them otherwise.
     */
    private boolean selectable = true;
    /** The product's review summary, shown on the detail page. */
    public int reviewCount;
    /**
     * Both start at 0 until set.
     */
    public float rating;

    public String getName() { return name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public void setName(String name) { this.name = name; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; }
}
