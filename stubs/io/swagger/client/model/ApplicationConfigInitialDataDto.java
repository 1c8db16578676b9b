// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ApplicationConfigInitialDataDto {
    public String webUrl;
    public Long updatedAt;
    public String checkoutType;
    public String name;
    public String id;
    public List<DiscountCode> discountCodes;
    public Boolean guestCheckoutEnabled;
    public Boolean active;
    public String supportEmail;
    public CartWidgetDto cartWidget;
    public Boolean localPickupEnabled;
    public ClearCacheDto clearCache;
    public Boolean barcodeEnabled;
    public Boolean nativeCartEnabled;
    public String orderTrackingUrl;
    public Boolean showOutOfStockLabel;
    public Boolean debugEnabled;
    public Boolean hideUnavailable;
    public ForceUpdate forceUpdate;
    public Boolean webShareEnabled;
    public Boolean nativeNavigationEnabled;
    public Integer maxCartQuantity;
    public InstalmentConfigDto instalment;
    public String splashImageUrl;
    public String supportPhone;
    public Boolean paymentBeforeReview;
    public String defaultLanguage;
    public MarketingPermission marketingPermission;
    public List<ApplicationMessage> messages;
    public Boolean loginRequired;
    public List<NotificationOfflineDTO> offlineNotifications;
    public Boolean cartEnabled;
    public Integer productsPerPage;
    public List<PaymentOptionDTO> paymentOptions;
    public String customFont;
    public Boolean searchSuggestionsEnabled;
    public String termsUrl;
    public Boolean recentlyViewedEnabled;
    /** The product page's info tabs: {settings, tabs}, mapped by ProductMapper.e (integrations come with the settings). */
    public Object productDetailConfig;
    public List<String> supportedCurrencies;
    public String defaultCurrency;
    public Boolean chatEnabled;
    public Boolean routingEnabled;
    public String scrollSelector;
    public Integer gridColumns;
    public Boolean feedbackEnabled;
    public String customerServiceUrl;
    public Boolean instantCartEnabled;
    public Boolean trial;
    public Boolean wishlistEnabled;

    public String a() { return webUrl; }
    public Long b() { return updatedAt; }
    public String c() { return checkoutType; }
    public String d() { return name; }
    public String e() { return id; }
    public List<DiscountCode> f() { return discountCodes; }
    public Boolean g() { return guestCheckoutEnabled; }
    public Boolean h() { return active; }
    public String i() { return supportEmail; }
    public CartWidgetDto j() { return cartWidget; }
    public Boolean k() { return localPickupEnabled; }
    public ClearCacheDto l() { return clearCache; }
    public Boolean m() { return barcodeEnabled; }
    public Boolean n() { return nativeCartEnabled; }
    public String o() { return orderTrackingUrl; }
    public Boolean p() { return showOutOfStockLabel; }
    public Boolean q() { return debugEnabled; }
    public Boolean r() { return hideUnavailable; }
    public ForceUpdate s() { return forceUpdate; }
    public Boolean t() { return webShareEnabled; }
    public Boolean u() { return nativeNavigationEnabled; }
    public Integer v() { return maxCartQuantity; }
    public InstalmentConfigDto w() { return instalment; }
    public String x() { return splashImageUrl; }
    public String y() { return supportPhone; }
    public Boolean z() { return paymentBeforeReview; }
    public String A() { return defaultLanguage; }
    public MarketingPermission B() { return marketingPermission; }
    public List<ApplicationMessage> C() { return messages; }
    public Boolean D() { return loginRequired; }
    public List<NotificationOfflineDTO> E() { return offlineNotifications; }
    public Boolean F() { return cartEnabled; }
    public Integer G() { return productsPerPage; }
    public List<PaymentOptionDTO> H() { return paymentOptions; }
    public String I() { return customFont; }
    public Boolean J() { return searchSuggestionsEnabled; }
    public String K() { return termsUrl; }
    public Boolean L() { return recentlyViewedEnabled; }
    public Object M() { return productDetailConfig; }
    public List<String> N() { return supportedCurrencies; }
    public String O() { return defaultCurrency; }
    public Boolean P() { return chatEnabled; }
    public Boolean Q() { return routingEnabled; }
    public String R() { return scrollSelector; }
    public Integer S() { return gridColumns; }
    public Boolean T() { return feedbackEnabled; }
    public String U() { return customerServiceUrl; }
    public Boolean V() { return instantCartEnabled; }
    public Boolean W() { return trial; }
    public Boolean X() { return wishlistEnabled; }
}
