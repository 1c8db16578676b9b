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
    public Boolean keepCartAfterCheckout;
    public ClearCacheDto clearCache;
    public Boolean multiCurrencyEnabled;
    public Boolean newsletterEnabled;
    public String orderTrackingUrl;
    public Boolean pushEnabled;
    public Boolean debugEnabled;
    public Boolean reviewsEnabled;
    public ForceUpdate forceUpdate;
    public Boolean tabletLayoutEnabled;
    public Boolean loyaltyEnabled;
    public Integer maxCartQuantity;
    public InstalmentConfigDto instalment;
    public String splashImageUrl;
    public String supportPhone;
    public Boolean zoomEnabled;
    public String defaultLanguage;
    public MarketingPermission marketingPermission;
    public List<ApplicationMessage> messages;
    public Boolean loginRequired;
    public List<NotificationOfflineDTO> offlineNotifications;
    public Boolean favoritesEnabled;
    public Integer productsPerPage;
    public List<PaymentOptionDTO> paymentOptions;
    public String privacyPolicyUrl;
    public Boolean searchSuggestionsEnabled;
    public String termsUrl;
    public Boolean recentlyViewedEnabled;
    /** The product page's info tabs: {settings, tabs}, mapped by ProductMapper.e (integrations come with the settings). */
    public Object productDetailConfig;
    public List<String> supportedCurrencies;
    public String defaultCurrency;
    public Boolean showOutOfStock;
    public Boolean quickAddEnabled;
    public String returnPolicyUrl;
    public Integer gridColumns;
    public Boolean shareEnabled;
    public String customerServiceUrl;
    public Boolean variantImagesEnabled;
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
    public Boolean k() { return keepCartAfterCheckout; }
    public ClearCacheDto l() { return clearCache; }
    public Boolean m() { return multiCurrencyEnabled; }
    public Boolean n() { return newsletterEnabled; }
    public String o() { return orderTrackingUrl; }
    public Boolean p() { return pushEnabled; }
    public Boolean q() { return debugEnabled; }
    public Boolean r() { return reviewsEnabled; }
    public ForceUpdate s() { return forceUpdate; }
    public Boolean t() { return tabletLayoutEnabled; }
    public Boolean u() { return loyaltyEnabled; }
    public Integer v() { return maxCartQuantity; }
    public InstalmentConfigDto w() { return instalment; }
    public String x() { return splashImageUrl; }
    public String y() { return supportPhone; }
    public Boolean z() { return zoomEnabled; }
    public String A() { return defaultLanguage; }
    public MarketingPermission B() { return marketingPermission; }
    public List<ApplicationMessage> C() { return messages; }
    public Boolean D() { return loginRequired; }
    public List<NotificationOfflineDTO> E() { return offlineNotifications; }
    public Boolean F() { return favoritesEnabled; }
    public Integer G() { return productsPerPage; }
    public List<PaymentOptionDTO> H() { return paymentOptions; }
    public String I() { return privacyPolicyUrl; }
    public Boolean J() { return searchSuggestionsEnabled; }
    public String K() { return termsUrl; }
    public Boolean L() { return recentlyViewedEnabled; }
    public Object M() { return productDetailConfig; }
    public List<String> N() { return supportedCurrencies; }
    public String O() { return defaultCurrency; }
    public Boolean P() { return showOutOfStock; }
    public Boolean Q() { return quickAddEnabled; }
    public String R() { return returnPolicyUrl; }
    public Integer S() { return gridColumns; }
    public Boolean T() { return shareEnabled; }
    public String U() { return customerServiceUrl; }
    public Boolean V() { return variantImagesEnabled; }
    public Boolean W() { return trial; }
    public Boolean X() { return wishlistEnabled; }
}
