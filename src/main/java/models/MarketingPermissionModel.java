package models;

import io.realm.RealmObject;

/** The marketing consents the app asks for (email, SMS) and the text shown with them. */
public class MarketingPermissionModel extends RealmObject {
    private boolean emailAllowed;
    private boolean smsAllowed;
    private String text;

    /**
     * Ja sets the email consent, K0 the SMS consent and d the text.
     */
    public void Ja(boolean emailAllowed) { this.emailAllowed = emailAllowed; }
    public void K0(boolean smsAllowed) { this.smsAllowed = smsAllowed; }
    public void d(String text) { this.text = text; }
}
