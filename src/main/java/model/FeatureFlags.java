/*
 * Answers feature questions for the rest of the app from the stored app config. Each check opens
 * the default Realm, looks up the named active integration through AppConfig.getIntegration, and
 * reads either its presence or one of its string settings. Nothing from the config is cached, so
 * each call reflects what is stored at that moment, and compound checks read the config once per
 * part. Language choices come from the shop settings and shared preferences. The chosen currency
 * is held in a static field that only this class writes. matchesProduct and the basket helpers sit
 * alongside as product-condition and cart utilities.
 */
package model;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import io.realm.Realm;
import models.AppConfig;
import models.CartItem;
import models.Integration;
import models.LanguageOption;
import models.ShopModel;

/**
 * Which integrations the shop has switched on and their settings, read from the stored app config,
 * plus the language and currency the user chose. An integration is on when it is stored and
 * active; its settings are its attributes.
 */
public class FeatureFlags {
    /**
     * Filled lazily from shared preferences by getCurrencyCode. setCurrencyCode replaces it in
     * memory only, and setting it to null makes the next read go back to the stored preference.
     */
    private static String currencyCode;

    /**
     * Yields null both when no app config is stored and when no active integration has that name.
     * The try block closes the Realm it opens on every return.
     */
    private static Integration integration(String name) {
        try (Realm realm = Realm.getDefaultInstance()) {
            AppConfig config = ProductRepository.getAppSettings(realm);
            return config == null ? null : config.getIntegration(name);
        }
    }

    /**
     * True only for an integration that is stored and active, since AppConfig.getIntegration skips
     * inactive ones and matches the name ignoring case.
     */
    public static boolean hasIntegration(String name) {
        return integration(name) != null;
    }

    /** A setting of an active integration, or null. */
    public static String getIntegrationValue(String name, String key) {
        // Returns null when the integration is missing or inactive, and otherwise the value it
        // holds under key, which may itself be null.
        try (Realm realm = Realm.getDefaultInstance()) {
            Integration integration = integration(name);
            return integration == null ? null : integration.get(key);
        }
    }

    /**
     * A flag counts as set only when its value is the text true in any case. A missing
     * integration, a missing key or other text such as 1 or yes reads as false.
     */
    private static boolean isSet(String name, String key) {
        return "true".equalsIgnoreCase(getIntegrationValue(name, key));
    }

    /**
     * Each of these checks only whether the named integration is active and ignores its settings,
     * so an active integration with empty settings still counts as enabled.
     */
    public static boolean isTrackerEnabled(String name) { return hasIntegration(name); }
    public static boolean isAdjustEnabled() { return hasIntegration("adjust"); }
    public static boolean isAppsFlyerEnabled() { return hasIntegration("appsflyer"); }
    public static boolean isBranchEnabled() { return hasIntegration("branch"); }
    public static boolean isFirebaseEnabled() { return hasIntegration("firebase"); }
    public static boolean isFacebookEnabled() { return hasIntegration("facebook"); }
    public static boolean isKlaviyoEnabled() { return hasIntegration("klaviyo"); }
    public static boolean isEcommerceEnabled() { return hasIntegration("matomo"); }
    public static boolean isDashboardEnabled() { return hasIntegration("dashboard"); }
    public static boolean isZakekeEnabled() { return hasIntegration("zakeke"); }
    public static boolean isBadgeEnabled() { return hasIntegration("badge"); }
    public static boolean isBarcodeHidden() { return isSet("scanner", "hideBarcode"); }
    /**
     * Either loyalty integration being active is enough.
     */
    public static boolean isLoyaltyEnabled() { return hasIntegration("loyaltylion") || hasIntegration("smile"); }
    public static boolean isMultiCurrencyEnabled() { return hasIntegration("multicurrency"); }

    public static String getFacebookAppId() { return getIntegrationValue("facebook", "appId"); }
    public static String getFacebookClientToken() { return getIntegrationValue("facebook", "clientToken"); }
    /** Facebook logging needs both the app id and the client token (AnalyticsManager makes its logger only then). */
    public static boolean isFacebookLoggingEnabled() {
        // Reads the config three times, once per check. An active facebook integration with a
        // blank app id or client token still gives false.
        return isFacebookEnabled() && !TextUtils.isEmpty(getFacebookAppId()) && !TextUtils.isEmpty(getFacebookClientToken());
    }

    // translation
    public static boolean isWeglotEnabled() { return hasIntegration("weglot"); }
    public static boolean isLangshopEnabled() { return hasIntegration("langshop"); }
    /**
     * Either translation provider turns translation on.
     */
    public static boolean isTranslationEnabled() { return isWeglotEnabled() || isLangshopEnabled(); }
    public static String getWeglotApiKey() { return getIntegrationValue("weglot", "apiKey"); }

    /** The languages the shop offers. */
    public static List<LanguageOption> getLanguages() {
        // Returns an empty list when no shop settings are stored or they hold no language list.
        // Only entries whose h0() is true are kept, in stored order.
        ShopModel shop = ProductRepository.getShopSettings(Realm.getDefaultInstance());
        List<LanguageOption> languages = new ArrayList<>();
        if (shop != null && shop.De() != null) {
            for (LanguageOption language : shop.De()) {
                if (language.h0()) {
                    languages.add(language);
                }
            }
        }
        return languages;
    }

    /** The shop offers more than one language of its own. */
    public static boolean isMultiLanguageEnabled() { return getLanguages().size() > 1; }

    /**
     * Falls back to en when no language has been saved.
     */
    public static String getLanguageCode() {
        return BelritoApplication.instance.sharedPreferences.getString("languageCode", "en");
    }

    /**
     * Gives the same answer as isTranslationEnabled, because there is no separate setting for
     * orders.
     */
    public static boolean isOrderTranslationEnabled() { return isTranslationEnabled(); }

    /** Orders are in the shop's main language, so they need no translation when the app shows that one. */
    public static boolean isOrderTranslationSkipped() {
        // The first offered language whose Oa() is true decides. Translation is skipped when that
        // language's code equals the app's language ignoring case, so en matches EN; with no such
        // language the answer is false.
        for (LanguageOption language : getLanguages()) {
            if (language.Oa()) {
                return getLanguageCode().equalsIgnoreCase(language.getCode());
            }
        }
        return false;
    }

    // currency chosen in multi-currency mode
    public static String getCurrencyCode() {
        // An empty string, the default when nothing is stored, is cached like any other value. The
        // preference is therefore read at most once, until setCurrencyCode sets null.
        if (currencyCode == null) {
            currencyCode = BelritoApplication.instance.sharedPreferences.getString("currencyCode", "");
        }
        return currencyCode;
    }

    public static void setCurrencyCode(String code) { currencyCode = code; }

    // search providers
    public static boolean isSearchSpring() { return hasIntegration("searchspring"); }
    public static boolean isBigCommerce() { return hasIntegration("boostcommerce"); }
    public static boolean isSearchServer() { return hasIntegration("searchserver"); }
    /**
     * True when any one of the three search providers is active; usesShopifyCategoryIds is its
     * negation.
     */
    public static boolean isExternalSearchEnabled() { return isSearchSpring() || isBigCommerce() || isSearchServer(); }
    public static String getSearchSpringSiteId() { return getIntegrationValue("searchspring", "siteId"); }
    public static String getSearchServerApiKey() { return getIntegrationValue("searchserver", "apiKey"); }
    public static boolean usesConvertedSearchParam() { return isBigCommerce(); }
    public static boolean usesPlainSearchParam() { return isSearchServer(); }
    /**
     * Paging comes from the search API for searchspring and searchserver but not for
     * boostcommerce, which supplies the filters instead.
     */
    public static boolean usesSearchApiPaging() { return isSearchSpring() || isSearchServer(); }
    public static boolean usesSearchApiFilters() { return isBigCommerce(); }
    public static boolean usesResponsePaging() { return usesSearchApiPaging(); }
    public static boolean usesLocalFilters() { return isSet("filter", "localFilters"); }
    public static boolean usesShopifyCategoryIds() { return !isExternalSearchEnabled(); }
    public static boolean isInStockOnly() { return isSet("searchserver", "inStockOnly"); }
    public static boolean isProductAvailableFilter() { return isSet("boostcommerce", "availableOnly"); }
    public static boolean isPredictiveSearchEnabled() { return hasIntegration("predictivesearch"); }

    // filters
    public static boolean isFilterIntegrationEnabled() { return hasIntegration("filter"); }
    /**
     * Storefront filtering is used exactly when the filter integration is not active, so the two
     * never both hold.
     */
    public static boolean isStorefrontFilteringEnabled() { return !isFilterIntegrationEnabled(); }
    public static boolean isZeroIndexedFilterEnabled() { return isSet("filter", "zeroIndexed"); }
    public static boolean isFilterAutoApplyEnabled() { return isSet("filter", "autoApply"); }
    public static boolean isFilterQuickApplyEnabled() { return isSet("filter", "quickApply"); }
    public static boolean isFilterResponseCacheEnabled() { return isSet("filter", "cacheResponse"); }
    public static boolean isPriceFilterEnabled() { return isSet("filter", "priceFilter"); }

    /** Size charts: the provider named in the size chart settings. */
    public static boolean isProviderActive(String provider) {
        // Compares ignoring case. It gives false when the sizechart integration is off or has no
        // provider setting, since equalsIgnoreCase returns false for null.
        return provider.equalsIgnoreCase(getIntegrationValue("sizechart", "provider"));
    }

    /** Whether a product meets a condition: all products, or one of the values as tag, vendor, type or collection. */
    public static boolean matchesProduct(Product product, List<String> collectionIds, String conditionType, List<String> values) {
        // A blank or ALL condition matches every product, even when values is null or empty.
        if (TextUtils.isEmpty(conditionType) || "ALL".equalsIgnoreCase(conditionType)) {
            return true;
        }
        // With a specific condition but no values, nothing can match.
        if (values == null) {
            return false;
        }
        for (String value : values) {
            // The type is upper-cased before the switch, so tag and TAG act alike, and an unknown
            // type skips every value and ends in false. For example, VENDOR with values [acme]
            // matches a product whose vendor is Acme.
            switch (conditionType.toUpperCase()) {
                case "TAG":
                    // Tags must match exactly, case included, unlike vendor and product type.
                    if (product.getTags() != null && product.getTags().contains(value)) return true;
                    break;
                case "VENDOR":
                    if (value.equalsIgnoreCase(product.getVendor())) return true;
                    break;
                case "PRODUCT_TYPE":
                    if (value.equalsIgnoreCase(product.getProductType())) return true;
                    break;
                case "COLLECTION":
                    // Collection ids passed in take precedence over the product's own stored
                    // collections.
                    List<String> collections = collectionIds != null ? collectionIds : product.getCollections();
                    if (collections != null && collections.contains(value)) return true;
                    break;
                case "PRODUCT":
                    // The value must equal the full stored id, not the numeric part from
                    // getShopifyId.
                    if (value.equals(product.getId())) return true;
                    break;
            }
        }
        return false;
    }

    /** The protection variant offered in the basket, when that integration is on and names its variant. */
    public static CartItem getCartProtection() {
        String variantId = getIntegrationValue("cartprotection", "variantId");
        // Without a variantId setting, including when the integration is off, no protection item
        // is offered.
        if (variantId == null) {
            return null;
        }
        return CartItem.of(variantId, null, null, null, null, true, null);
    }

    /** Adds a basket option (such as the protection variant) to the basket. */
    public static void selectOption(String variantId) {
        // Always adds a quantity of one.
        BelritoApplication.instance.addToBasket(variantId, 1);
    }
}
