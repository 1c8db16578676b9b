/*
 * Stores the shop's settings in Realm, with one row per app id: languages, domain, website
 * address, currency, storefront token and feature flags. isWebToNativeEnabled is another name for
 * isNativeLinkHandlingEnabled, so both read the same stored flag.
 */
package models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop's settings from the initial data, stored once per app. */
public class ShopModel extends RealmObject {
    @PrimaryKey
    private String appId;
    private RealmList<LanguageOption> languages;
    private String domain;
    private String websiteUrl;
    /**
     * currencyCode is public and has no accessors, so it is read and written as a field.
     */
    public String currencyCode;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setLanguages(RealmList<LanguageOption> languages) { this.languages = languages; }
    /** The shop's languages. */
    public RealmList<LanguageOption> De() { return languages; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getWebsiteUrl() { return websiteUrl; }
    public void setWebsiteUrl(String websiteUrl) { this.websiteUrl = websiteUrl; }

    private boolean accountDeletionEnabled;
    private String storefrontToken;
    /**
     * This flag is a boxed Boolean that starts at false. If it is set to null, both getters return
     * null, and unboxing that in a condition throws NullPointerException.
     */
    private Boolean nativeLinkHandlingEnabled = false;

    public boolean isAccountDeletionEnabled() { return accountDeletionEnabled; }
    public void setAccountDeletionEnabled(boolean enabled) { this.accountDeletionEnabled = enabled; }
    public String getStorefrontToken() { return storefrontToken; }
    /** Links in web content open the app's own screens. */
    public Boolean isNativeLinkHandlingEnabled() { return nativeLinkHandlingEnabled; }
    public void setNativeLinkHandlingEnabled(Boolean enabled) { this.nativeLinkHandlingEnabled = enabled; }

    public Boolean isWebToNativeEnabled() { return isNativeLinkHandlingEnabled(); }
}
