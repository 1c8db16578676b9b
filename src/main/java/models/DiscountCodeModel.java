package models;

import io.realm.RealmObject;

/** A discount code the app applies to every basket. */
public class DiscountCodeModel extends RealmObject {
    private String code;
    private String title;

    /**
     * V sets the code and dd reads it back; the title has no getter.
     */
    public void V(String code) { this.code = code; }
    public String dd() { return code; }
    public void u6(String title) { this.title = title; }
}
