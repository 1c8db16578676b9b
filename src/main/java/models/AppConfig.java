package models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The app's configuration from the initial data, stored once per app. The setters keep the short
 * names the start-up code calls them by.
 */
public class AppConfig extends RealmObject {
    @PrimaryKey
    private String appId;
    private String appName;
    private boolean enabled;
    private boolean trial;
    private boolean debugEnabled;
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
    private int productsPerPage;
    private int gridColumns;
    private int maxCartQuantity;
    private long updatedAt;
    private String webUrl, checkoutType, supportEmail, supportPhone, orderTrackingUrl, defaultLanguage,
            defaultCurrency, privacyPolicyUrl, termsUrl, returnPolicyUrl, customerServiceUrl;
    private boolean guestCheckoutEnabled, keepCartAfterCheckout, multiCurrencyEnabled, newsletterEnabled,
            pushEnabled, reviewsEnabled, tabletLayoutEnabled, loyaltyEnabled, zoomEnabled, favoritesEnabled,
            searchSuggestionsEnabled, recentlyViewedEnabled, showOutOfStock, quickAddEnabled, shareEnabled,
            variantImagesEnabled, wishlistEnabled;
    // settings the screens read that the initial data does not carry
    private String accentBackgroundColor, accentTextColor, secondaryBackgroundColor, secondaryTextColor;
    private String customFont;
    private Boolean hideUnavailableProducts;
    private String scrollSelector;
    private String sourceLanguage, targetLanguage;
    private boolean cartEnabled, instantCartEnabled, routingEnabled, chatEnabled, localPickupEnabled,
            nativeCartEnabled, nativeNavigationEnabled, paymentBeforeReview, webShareEnabled, feedbackEnabled;
    public RealmList<String> filterIds;

    /** Ids of the collections the filter screen offers; none set means all. */
    public RealmList<String> getFilterIds() { return filterIds; }

    public void r(String appId) { this.appId = appId; }
    public void g4(String appName) { this.appName = appName; }
    public String getAppName() { return appName; }
    public void Ba(boolean enabled) { this.enabled = enabled; }
    public void n8(boolean trial) { this.trial = trial; }
    public void vb(boolean debugEnabled) { this.debugEnabled = debugEnabled; }
    public void W7(boolean loginRequired) { this.loginRequired = loginRequired; }
    /** Customers must log in before using the app. */
    public boolean X3() { return loginRequired; }
    public void Y7(String splashImageUrl) { this.splashImageUrl = splashImageUrl; }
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
    public Boolean getHideUnavailable() { return hideUnavailableProducts; }
    public void Aa(int gridColumns) { this.gridColumns = gridColumns; }
    public void S4(int maxCartQuantity) { this.maxCartQuantity = maxCartQuantity; }
    /** The most items a list or the cart holds (S4; 500 when the data has none). */
    public int getMaxItems() { return maxCartQuantity; }
    public void be(long updatedAt) { this.updatedAt = updatedAt; }
    public void m5(String webUrl) { this.webUrl = webUrl; }
    public void A8(String checkoutType) { this.checkoutType = checkoutType; }
    /** How the shop checks out: its web page ("WEB...") or the app's own steps. */
    public String getCheckoutType() { return checkoutType; }
    public void n7(String supportEmail) { this.supportEmail = supportEmail; }
    public void J9(String supportPhone) { this.supportPhone = supportPhone; }
    public void G5(String orderTrackingUrl) { this.orderTrackingUrl = orderTrackingUrl; }
    public void t0(String defaultLanguage) { this.defaultLanguage = defaultLanguage; }
    public void B4(String defaultCurrency) { this.defaultCurrency = defaultCurrency; }
    public void h2(String privacyPolicyUrl) { this.privacyPolicyUrl = privacyPolicyUrl; }
    public void Z8(String termsUrl) { this.termsUrl = termsUrl; }
    public void Q4(String returnPolicyUrl) { this.returnPolicyUrl = returnPolicyUrl; }
    public void I7(String customerServiceUrl) { this.customerServiceUrl = customerServiceUrl; }
    public void f9(boolean guestCheckoutEnabled) { this.guestCheckoutEnabled = guestCheckoutEnabled; }
    public void Ed(boolean keepCartAfterCheckout) { this.keepCartAfterCheckout = keepCartAfterCheckout; }
    public void x4(boolean multiCurrencyEnabled) { this.multiCurrencyEnabled = multiCurrencyEnabled; }
    public void A6(boolean newsletterEnabled) { this.newsletterEnabled = newsletterEnabled; }
    public void v5(boolean pushEnabled) { this.pushEnabled = pushEnabled; }
    public void ga(boolean reviewsEnabled) { this.reviewsEnabled = reviewsEnabled; }
    public void Y1(boolean tabletLayoutEnabled) { this.tabletLayoutEnabled = tabletLayoutEnabled; }
    public void g9(boolean loyaltyEnabled) { this.loyaltyEnabled = loyaltyEnabled; }
    public void P6(boolean zoomEnabled) { this.zoomEnabled = zoomEnabled; }
    public void Eb(boolean favoritesEnabled) { this.favoritesEnabled = favoritesEnabled; }
    public void Tb(boolean searchSuggestionsEnabled) { this.searchSuggestionsEnabled = searchSuggestionsEnabled; }
    public void u4(boolean recentlyViewedEnabled) { this.recentlyViewedEnabled = recentlyViewedEnabled; }
    public boolean isRecentlyViewedEnabled() { return recentlyViewedEnabled; }
    public void C5(boolean showOutOfStock) { this.showOutOfStock = showOutOfStock; }
    public void L3(boolean quickAddEnabled) { this.quickAddEnabled = quickAddEnabled; }
    public void X4(boolean shareEnabled) { this.shareEnabled = shareEnabled; }
    public void ld(boolean variantImagesEnabled) { this.variantImagesEnabled = variantImagesEnabled; }
    public void d5(boolean wishlistEnabled) { this.wishlistEnabled = wishlistEnabled; }

    public String getAccentBackgroundColor() { return accentBackgroundColor; }
    public String getAccentTextColor() { return accentTextColor; }
    public String getSecondaryBackgroundColor() { return secondaryBackgroundColor; }
    public String getSecondaryTextColor() { return secondaryTextColor; }
    public void setButtonColors(String accentBackground, String accentText, String secondaryBackground, String secondaryText) {
        accentBackgroundColor = accentBackground; accentTextColor = accentText;
        secondaryBackgroundColor = secondaryBackground; secondaryTextColor = secondaryText;
    }
    public String getCustomFont() { return customFont; }
    public Boolean getHideUnavailableProducts() { return hideUnavailableProducts; }
    public String getScrollSelector() { return scrollSelector; }
    /** The store's own language (start-up saves it as languageFrom) and the language the user chose. */
    public String getSourceLanguage() { return sourceLanguage != null ? sourceLanguage : com.belrito.BelritoApplication.instance.sharedPreferences.getString("languageFrom", null); }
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
        if (integrations != null) {
            for (Integration integration : integrations) {
                if (integration.isActive() && name.equalsIgnoreCase(integration.getName())) {
                    return integration;
                }
            }
        }
        return null;
    }

    /** A translation service (Weglot or LangShop) is switched on. */
    public boolean isTranslationEnabled() {
        return getIntegration("weglot") != null || getIntegration("langshop") != null;
    }

    /** The LangShop API key. */
    public String getApiKey() {
        Integration langShop = getIntegration("langshop");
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
    private Boolean barcodeEnabled = false;

    public Boolean getShowOutOfStockLabel() { return showOutOfStockLabel; }
    public Boolean getBarcodeEnabled() { return barcodeEnabled; }
}
