package models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The app's configuration from the initial data, stored once per app. The setters keep the short
 * names the start-up code calls them by.
 */
public class AppConfig extends RealmObject {
    /**
     * appId is the primary key, which keeps the configuration to one record per app.
     */
    @PrimaryKey
    private String appId;
    private String appName;
    private boolean loginRequired;
    private String splashImageUrl;
    private TabCollection tabCollection;
    private ForceUpdateModel forceUpdate;
    private RealmList<DiscountCodeModel> discountCodes;
    private RealmList<AppMessage> appMessages;
    private RealmList<PaymentOption> paymentOptions;
    private MarketingPermissionModel marketingPermission;
    private RealmList<OfflineNotification> offlineNotifications;
    private LinkItem instalment;
    private CartWidget cartWidget;
    private RealmList<Integration> integrations;
    private RealmList<MenuItem> menus;
    private RealmList<String> supportedCurrencies;
    /**
     * Stays 0 when nb never runs. getPageSize and getResultsPerPage both return it.
     */
    private int productsPerPage;
    private int maxCartQuantity;
    private String checkoutType;
    private boolean recentlyViewedEnabled;
    private String customFont;
    /**
     * Boxed, so null means the data gave no choice. getHideUnavailable and
     * getHideUnavailableProducts return the same value.
     */
    private Boolean hideUnavailable;
    private String scrollSelector;
    /**
     * Each flag is false unless its setter ran, so a missing value switches the feature off.
     */
    private boolean cartEnabled, instantCartEnabled, routingEnabled, chatEnabled, localPickupEnabled,
            nativeCartEnabled, nativeNavigationEnabled, paymentBeforeReview, webShareEnabled, feedbackEnabled;
    // settings the screens read that the initial data does not carry
    private String accentBackgroundColor, accentTextColor, secondaryBackgroundColor, secondaryTextColor;
    private String sourceLanguage, targetLanguage;
    /**
     * Read through getFilterIds; null or empty offers every collection.
     */
    public RealmList<String> filterIds;

    /** Ids of the collections the filter screen offers; none set means all. */
    public RealmList<String> getFilterIds() { return filterIds; }

    public void r(String appId) { this.appId = appId; }
    public void g4(String appName) { this.appName = appName; }
    public String getAppName() { return appName; }
    // Start-up also stores values that no screen reads from here (the disabled-app and trial checks read the initial data).
    public void Ba(boolean enabled) { }
    public void n8(boolean trial) { }
    public void vb(boolean debugEnabled) { }
    public void W7(boolean loginRequired) { this.loginRequired = loginRequired; }
    /** Customers must log in before using the app. */
    public boolean X3() { return loginRequired; }
    public void Y7(String splashImageUrl) { this.splashImageUrl = splashImageUrl; }
    /**
     * The logo is the splash image; no separate logo address is stored.
     */
    public String getLogoUrl() { return splashImageUrl; }
    public void X5(TabCollection tabCollection) { this.tabCollection = tabCollection; }
    public void L4(ForceUpdateModel forceUpdate) { this.forceUpdate = forceUpdate; }
    public void s6(RealmList<DiscountCodeModel> discountCodes) { this.discountCodes = discountCodes; }
    public RealmList<DiscountCodeModel> He() { return discountCodes; }
    public void yc(RealmList<AppMessage> appMessages) { this.appMessages = appMessages; }
    public void Mc(RealmList<PaymentOption> paymentOptions) { this.paymentOptions = paymentOptions; }
    public void V5(MarketingPermissionModel marketingPermission) { this.marketingPermission = marketingPermission; }
    public void H5(RealmList<OfflineNotification> offlineNotifications) { this.offlineNotifications = offlineNotifications; }
    public void t3(LinkItem instalment) { this.instalment = instalment; }
    public LinkItem getInstalment() { return instalment; }
    public void ue(CartWidget cartWidget) { this.cartWidget = cartWidget; }
    public CartWidget getCartWidget() { return cartWidget; }
    public void setIntegrations(RealmList<Integration> integrations) { this.integrations = integrations; }
    public RealmList<Integration> getIntegrations() { return integrations; }
    public RealmList<MenuItem> ia() { return menus; }
    public void C1(RealmList<String> supportedCurrencies) { this.supportedCurrencies = supportedCurrencies; }
    /** The currencies the shop sells in. */
    public RealmList<String> getSupportedCurrencies() { return supportedCurrencies; }
    public void nb(int productsPerPage) { this.productsPerPage = productsPerPage; }
    public int getPageSize() { return productsPerPage; }
    /** Results per page of the search providers: the products per page. */
    public int getResultsPerPage() { return productsPerPage; }
    public Boolean getHideUnavailable() { return hideUnavailable; }
    public void Aa(int gridColumns) { }
    public void S4(int maxCartQuantity) { this.maxCartQuantity = maxCartQuantity; }
    /** The most items a list or the cart holds (S4; 500 when the data has none). */
    public int getMaxItems() { return maxCartQuantity; }
    public void be(long updatedAt) { }
    public void m5(String webUrl) { }
    public void A8(String checkoutType) { this.checkoutType = checkoutType; }
    /** How the shop checks out: its web page ("WEB...") or the app's own steps. */
    public String getCheckoutType() { return checkoutType; }
    public void n7(String supportEmail) { }
    public void J9(String supportPhone) { }
    public void G5(String orderTrackingUrl) { }
    public void t0(String defaultLanguage) { }
    public void B4(String defaultCurrency) { }
    public void h2(String customFont) { this.customFont = customFont; }
    public void Z8(String termsUrl) { }
    public void Q4(String scrollSelector) { this.scrollSelector = scrollSelector; }
    public void I7(String customerServiceUrl) { }
    public void f9(boolean guestCheckoutEnabled) { }
    public void Ed(boolean localPickupEnabled) { this.localPickupEnabled = localPickupEnabled; }
    public void x4(Boolean barcodeEnabled) { this.barcodeEnabled = barcodeEnabled; }
    public void A6(boolean nativeCartEnabled) { this.nativeCartEnabled = nativeCartEnabled; }
    public void v5(Boolean showOutOfStockLabel) { this.showOutOfStockLabel = showOutOfStockLabel; }
    public void ga(Boolean hideUnavailable) { this.hideUnavailable = hideUnavailable; }
    public void Y1(boolean webShareEnabled) { this.webShareEnabled = webShareEnabled; }
    public void g9(boolean nativeNavigationEnabled) { this.nativeNavigationEnabled = nativeNavigationEnabled; }
    public void P6(boolean paymentBeforeReview) { this.paymentBeforeReview = paymentBeforeReview; }
    public void Eb(boolean cartEnabled) { this.cartEnabled = cartEnabled; }
    public void Tb(boolean searchSuggestionsEnabled) { }
    public void u4(boolean recentlyViewedEnabled) { this.recentlyViewedEnabled = recentlyViewedEnabled; }
    public boolean isRecentlyViewedEnabled() { return recentlyViewedEnabled; }
    public void C5(boolean chatEnabled) { this.chatEnabled = chatEnabled; }
    public void L3(boolean routingEnabled) { this.routingEnabled = routingEnabled; }
    public void X4(boolean feedbackEnabled) { this.feedbackEnabled = feedbackEnabled; }
    public void ld(boolean instantCartEnabled) { this.instantCartEnabled = instantCartEnabled; }
    public void d5(boolean wishlistEnabled) { }

    public String getAccentBackgroundColor() { return accentBackgroundColor; }
    public String getAccentTextColor() { return accentTextColor; }
    public String getSecondaryBackgroundColor() { return secondaryBackgroundColor; }
    public String getSecondaryTextColor() { return secondaryTextColor; }
    /**
     * Sets all four colours at once, so a null argument clears that colour.
     */
    public void setButtonColors(String accentBackground, String accentText, String secondaryBackground, String secondaryText) {
        accentBackgroundColor = accentBackground; accentTextColor = accentText;
        secondaryBackgroundColor = secondaryBackground; secondaryTextColor = secondaryText;
    }
    public String getCustomFont() { return customFont; }
    public Boolean getHideUnavailableProducts() { return hideUnavailable; }
    public String getScrollSelector() { return scrollSelector; }
    /** The store's own language (start-up saves it as languageFrom) and the language the user chose. */
    public String getSourceLanguage() { return sourceLanguage != null ? sourceLanguage : com.belrito.BelritoApplication.instance.sharedPreferences.getString("languageFrom", null); }
    /**
     * Falls back to the "languageCode" preference when no target language is stored.
     */
    public String getTargetLanguage() { return targetLanguage != null ? targetLanguage : com.belrito.BelritoApplication.instance.sharedPreferences.getString("languageCode", null); }
    public boolean isCartEnabled() { return cartEnabled; }
    public boolean isInstantCartEnabled() { return instantCartEnabled; }
    public boolean isRoutingEnabled() { return routingEnabled; }
    public boolean isChatEnabled() { return chatEnabled; }
    public void setChatEnabled(boolean chatEnabled) { this.chatEnabled = chatEnabled; }
    public boolean isLocalPickupEnabled() { return localPickupEnabled; }
    public boolean isNativeCartEnabled() { return nativeCartEnabled; }
    public boolean isNativeNavigationEnabled() { return nativeNavigationEnabled; }
    public boolean isPaymentBeforeReview() { return paymentBeforeReview; }
    public boolean isWebShareEnabled() { return webShareEnabled; }
    public boolean isFeedbackEnabled() { return feedbackEnabled; }

    /** The active integration of that name, or null. */
    public Integration getIntegration(String name) {
        // No integrations gives null, not an error.
        if (integrations != null) {
            for (Integration integration : integrations) {
                // Inactive entries are skipped, names match ignoring case, and the first match
                // wins when names repeat. A null name throws NullPointerException.
                if (integration.isActive() && name.equalsIgnoreCase(integration.getName())) {
                    return integration;
                }
            }
        }
        return null;
    }

    /** A translation service (Weglot or LangShop) is switched on. */
    public boolean isTranslationEnabled() {
        // Either service being active is enough.
        return getIntegration("weglot") != null || getIntegration("langshop") != null;
    }

    /** The LangShop API key. */
    public String getApiKey() {
        Integration langShop = getIntegration("langshop");
        // Null when LangShop is absent or inactive, as well as when the key is missing.
        return langShop == null ? null : langShop.get("apiKey");
    }

    // the product page's tabs and the theme the app is built with, from the initial data
    private ProductDetailConfig productDetailConfig;

    public void Wb(ProductDetailConfig productDetailConfig) { this.productDetailConfig = productDetailConfig; }
    public ProductDetailConfig getProductDetailConfig() { return productDetailConfig; }
    /** The theme's name, e.g. "theme4": the one start-up stores (BelritoApplication.F). */
    public String getTheme() { return com.belrito.BelritoApplication.instance.theme; }
    public RealmList<PaymentOption> getPaymentOptions() { return paymentOptions; }

    /** Product lists mark products with no variant in stock as sold out. */
    private Boolean showOutOfStockLabel;
    /** The showcase's search bar offers the barcode scanner. */
    private Boolean barcodeEnabled;

    /**
     * Null means the data did not say, which is different from false.
     */
    public Boolean getShowOutOfStockLabel() { return showOutOfStockLabel; }
    public Boolean getBarcodeEnabled() { return barcodeEnabled; }
}
