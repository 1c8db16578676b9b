/*
 * Stores the shop's four contact targets in Realm, one string each, under an int primary key.
 * Realm allows only one row per preferenceID, so an update-capable save with the same id replaces
 * the earlier row.
 */
package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop's contact preferences: where company feedback, product support, complaints and product feedback go. */
public class PreferenceHolder extends RealmObject {
    /**
     * An int field defaults to 0 when it is never set, so every holder saved without
     * setPreferenceID shares key 0.
     */
    @PrimaryKey
    private int preferenceID;
    private String companyFeedback;
    private String productSupport;
    private String productComplaint;
    private String productFeedback;

    public int getPreferenceID() { return preferenceID; }
    public void setPreferenceID(int preferenceID) { this.preferenceID = preferenceID; }
    public String getCompanyFeedback() { return companyFeedback; }
    public void setCompanyFeedback(String companyFeedback) { this.companyFeedback = companyFeedback; }
    public String getProductSupport() { return productSupport; }
    public void setProductSupport(String productSupport) { this.productSupport = productSupport; }
    public String getProductComplaint() { return productComplaint; }
    public void setProductComplaint(String productComplaint) { this.productComplaint = productComplaint; }
    public String getProductFeedback() { return productFeedback; }
    public void setProductFeedback(String productFeedback) { this.productFeedback = productFeedback; }
}
