package com.belrito;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import analytics.ProductRepository;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import graph.GraphClient;
import graph.GraphNode;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CategoryDto;
import model.CountdownTimer;
import models.ChatModel;
import models.CurrencyModel;
import models.ShopModel;

/**
 * The application: holds the state shared by all screens (backend client and token, shop and
 * session state, the basket's quantities) and the stored preferences.
 */
public class BelritoApplication extends Application {
    /**
     * Set in onCreate; static helpers reach shared state through it, so it is null before the
     * application is created.
     */
    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    /** Client of the app's own backend; the token is set on it before each authorised call. */
    public ApiClient apiClient;
    /** Backend token returned by authenticate; null until then or after a failed attempt. */
    public String authToken;
    public String shopCode;
    public String appId;
    public String languageCode;
    /** Id and group of the push notification the app was opened from. */
    public String pushId;
    public String pushGroupId;
    public boolean multiStoreEnabled;
    public boolean customerLoggedIn;
    public boolean guestMode;
    public boolean menuChanged;
    public boolean filtersLoaded;
    public int addressTabIndex;
    public int deliveryType;
    public int checkoutFlowType;
    public String checkoutInfo;
    /** Data the checkout page gave for the order (see AppUtils.setCheckoutData). */
    public String checkoutData;
    /** Name of the theme whose screens the app opens; the build's flavor until data names one. */
    public String theme;
    public String countryCodes;
    public List<CategoryDto> categories;
    /** Backend categories that name the storefront collections loaded by id (see ProductMapper.mapProducts). */
    public List<CategoryDto> productConfig;
    /** Sort options of the product reviews. */
    public ArrayList reviewSorts;
    /** Per-session cache, cleared when the home screen goes away. */
    public final HashMap<String, Object> sessionCache = new HashMap<>();
    public CurrencyModel selectedCurrency;
    /** Codes applied to the checkout, and codes waiting to be applied when the basket opens. */
    public Set<String> appliedDiscountCodes = new LinkedHashSet<>();
    /**
     * Null until the first code is queued.
     */
    public LinkedHashSet<String> pendingCodes;
    /** The menus of the last applied initial data. */
    public RealmList r;
    /** Loyalty credentials from the last loyalty init. */
    public String T;
    public String U;
    /** The stored shop, cached; nulled when new initial data is stored. */
    public ShopModel storeConfig;
    /** The stored settings, cached; nulled when new initial data is stored. */
    public Object S;
    /** The storefront client, made from the stored shop on first use. */
    public GraphClient graphClient;
    /** The Matomo tracker, shared by the whole app once created. */
    public yf.d_2 matomoTracker;
    /** The customer's current checkout. */
    public GraphNode.Basket checkout;
    /** Addresses of the checkout: chosen for shipping, picked in the list, awaiting save, the customer's own. */
    public GraphNode.Address shippingAddress;
    public GraphNode.Address selectedAddress;
    public GraphNode.Address pendingAddress;
    public GraphNode.Address customerAddress;
    /** The checkout as the app holds it between requests. */
    public final app.model.CheckoutSession checkoutSession = new app.model.CheckoutSession();
    /**
     * The same object as checkoutSession under a second name; a change through either shows in
     * both.
     */
    public final app.model.CheckoutSession checkoutState = checkoutSession;
    /** The customer's chats with the shop, as last loaded. */
    public ArrayList<ChatModel> chatList;
    /** Countdowns of the shop's collections. */
    public List<CountdownTimer> countdowns;
    /** Discount code of each target (product or collection id) named by the showcase's discount items. */
    public HashMap<String, String> discountCodes;
    /** Session of the address autocomplete. */
    public AutocompleteSessionToken sessionToken;
    /** The screen the app's later actions start from. */
    public Activity currentActivity;
    /** Shopify ids of the products to load at start-up (favorites, basket, launch product). */
    public ArrayList<String> d0 = new ArrayList<>();
    /** Product ids start-up adds to its load (see AppBootstrap.refreshLocalState). */
    public ArrayList<String> j;
    /** Favorite product id -> position in the saved favorites. */
    public LinkedHashMap<String, Integer> n;
    /**
     * Null means not read yet; getVariantQuantities fills it from the preferences.
     */
    private LinkedHashMap<String, Integer> basketItems;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One preferences file named after the package and private to the app; the basket, the
        // chosen currency code and the silent discount codes live here.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The backend client exists from start-up; its token is set later.
        apiClient = new ApiClient();
    }

    /** The app's version name, compared with the versions the backend lists for updates. */
    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /** The build number, sent with the app-open events. */
    public String K() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public ShopModel getStoreConfig() {
        if (storeConfig == null) {
            // Read from the default Realm on the calling thread and cached until storeConfig is
            // set to null; a Realm object is tied to the thread that read it.
            storeConfig = ProductRepository.getShopSettings(Realm.getDefaultInstance());
        }
        return storeConfig;
    }

    public GraphClient getGraphClient() {
        // Built once; a later change of the stored domain reaches it only after graphClient is set
        // to null.
        if (graphClient == null) {
            // The backend's shop data carries the storefront's domain but no access token.
            graphClient = new GraphClient(getStoreConfig().getDomain(), null);
        }
        return graphClient;
    }

    /** The theme named by the stored data. */
    public void F(String theme) {
        this.theme = theme;
    }

    /** Id of the customer's checkout, or null. */
    public String getBasketId() {
        // Null both when there is no checkout and when it has no id yet.
        return checkout == null || checkout.getId() == null ? null : checkout.getId().value;
    }

    public void setCheckout(GraphNode.Basket checkout) {
        this.checkout = checkout;
    }

    /** A checkout call was asked for while there is no checkout: reported, nothing is sent. */
    public void handleMissingCheckout() {
        app.shopify.RequestErrorLogger.logRequestError("checkout is null", "didn't call service", "Shopify", "checkout", null);
    }

    /** The customer's session ends: logged out, and the checkout belonged to it. */
    public void clearSession() {
        // The checkout goes with the session, so needsNewCheckout is true afterwards.
        customerLoggedIn = false;
        checkout = null;
    }

    public void setLoggedIn(Boolean loggedIn) {
        // loggedIn must not be null; it is unboxed into the boolean field.
        customerLoggedIn = loggedIn;
    }

    /** The buyer's chosen currency (kept by saveSelectedCurrency as storeCurrencyCode), else the shop's own. */
    public CurrencyModel getSelectedCurrency() {
        // A chosen currency wins; the shop is read only when none is chosen.
        ShopModel shop = selectedCurrency == null ? getStoreConfig() : null;
        // With no chosen currency and no shop currency code, this returns null.
        if (shop == null || shop.currencyCode == null) return selectedCurrency;
        CurrencyModel currency = new CurrencyModel();
        // A saved storeCurrencyCode overrides the shop's code: shop "EUR" with saved "USD" gives
        // USD.
        currency.code = sharedPreferences.getString("storeCurrencyCode", shop.currencyCode);
        // The code must be an ISO 4217 code, or Currency.getInstance throws; the symbol follows
        // the device's default locale.
        currency.symbol = java.util.Currency.getInstance(currency.code).getSymbol();
        return currency;
    }

    public void setSelectedCurrency(CurrencyModel currency) {
        selectedCurrency = currency;
    }

    /** The buyer's chosen currency and its country, or null. */
    public CurrencyModel getCountrySelection() {
        // Unlike getSelectedCurrency, there is no fallback to the shop's currency.
        return selectedCurrency;
    }

    /** The favorites map, created on first use. */
    public LinkedHashMap<String, Integer> j() {
        if (n == null) {
            n = new LinkedHashMap<>();
        }
        return n;
    }

    /** Variant id -> quantity of the basket, read from the preferences on first use. */
    public LinkedHashMap<String, Integer> getVariantQuantities() {
        // Loaded once; every later read shares this map, so callers that change it save through
        // saveBasket.
        if (basketItems == null) {
            basketItems = new LinkedHashMap<>();
            try {
                // A missing key reads as an empty basket.
                JSONObject saved = new JSONObject(sharedPreferences.getString("basketItems", "{}"));
                for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // A bad entry ends the loop: entries read before it stay, the rest are
                    // dropped.
                    basketItems.put(key, saved.getInt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return basketItems;
    }

    /** Keeps the basket's quantities and saves them. */
    public void saveBasket(LinkedHashMap<String, Integer> items) {
        // The given map itself becomes the basket; later changes the caller makes to it show up
        // here.
        basketItems = items;
        // The whole basket is written each time as one JSON object, e.g. {"v1":2}; apply() saves
        // asynchronously.
        sharedPreferences.edit().putString("basketItems", new JSONObject(items).toString()).apply();
    }

    /** Adds the quantity of the variant to the basket and saves it. */
    public void addToBasket(String variantId, int quantity) {
        LinkedHashMap<String, Integer> items = getVariantQuantities();
        Integer current = items.get(variantId);
        // The quantity adds to what is there (2 + 3 gives 5); a negative one lowers it, and this
        // method keeps a variant even at zero or below.
        items.put(variantId, (current == null ? 0 : current) + quantity);
        saveBasket(items);
    }

    /** Re-reads the saved basket, after the products it refers to were stored again. */
    public void refresh() {
        // Dropping the cache forces a fresh read from the preferences.
        basketItems = null;
        getVariantQuantities();
    }

    /**
     * Queues a discount code for the checkout. A code the user did not ask for (reportFailure
     * false) is also listed in "escapeDiscountFailCodes", so its failure shows no dialog.
     */
    public void applyDiscount(String code, boolean reportFailure) {
        if (pendingCodes == null) {
            pendingCodes = new LinkedHashSet<>();
        }
        // A set: queuing the same code twice keeps one entry, in first-queued order.
        pendingCodes.add(code);
        if (!reportFailure) {
            // Copied first, because the set getStringSet returns must not be changed in place.
            Set<String> silent = new HashSet<>(sharedPreferences.getStringSet("escapeDiscountFailCodes", new HashSet<>()));
            // Stored lowercased; the queued code keeps its case.
            silent.add(code.toLowerCase());
            sharedPreferences.edit().putStringSet("escapeDiscountFailCodes", silent).apply();
        }
    }

    /** The checkout's web page and the discount code typed into the basket. */
    public static final CheckoutManager checkoutManager = new CheckoutManager();

    public static class CheckoutManager {
        /** Queues the code for the checkout; a code not typed by the user (reportFailure false) fails silently. */
        public void setDiscountCode(String code, boolean reportFailure) {
            // Goes through the shared instance, so the application must already be created.
            instance.applyDiscount(code, reportFailure);
        }

        /** The checkout's web page, or null when there is no checkout. */
        public String getCheckoutUrl() {
            return instance.checkout == null ? null : instance.checkout.getWebUrl();
        }
    }

    public boolean hasCheckout() {
        return checkout != null;
    }

    /** The basket's variant ids; the checkout is made from them when there is none. */
    public Set<String> getCartIds() {
        // A live view of the basket map's keys: removing from it removes the variant without
        // saving.
        return getVariantQuantities().keySet();
    }

    /**
     * All three id sets are this same basket key set; none is a copy.
     */
    public Set<String> getCheckoutIds() {
        return getCartIds();
    }

    public Set<String> getPendingIds() {
        return getCartIds();
    }

    /** The discount codes still to apply to the checkout, or null when none are left. */
    public Set<String> getPendingCodes() {
        // An emptied set reads as null, so callers test for null only.
        return pendingCodes == null || pendingCodes.isEmpty() ? null : pendingCodes;
    }

    public List<CountdownTimer> getCountdownTimers() {
        return countdowns;
    }

    public void setCountdownTimers(List<CountdownTimer> timers) {
        countdowns = timers;
    }

    public Set<String> getDiscountCodes() {
        // The codes still waiting, not the applied ones; null when none wait.
        return getPendingCodes();
    }

    /** No discount code is waiting to be applied. */
    public boolean isDiscountApplied() {
        return getPendingCodes() == null;
    }

    /** Forgets a discount code, applied or queued. */
    public void removeDiscount(String appliedCode, String pendingCode) {
        // Removing a code that is absent does nothing, and pendingCodes may still be null.
        appliedDiscountCodes.remove(appliedCode);
        if (pendingCodes != null) {
            pendingCodes.remove(pendingCode);
        }
    }

    /** The checkout was completed as an order, so the basket needs a new one. */
    public boolean isCheckoutExpired() {
        // No checkout at all also counts, so a new one gets made.
        return checkout == null || checkout.getOrder() != null;
    }

    public boolean needsNewCheckout() {
        return isCheckoutExpired();
    }

    /** The checkout's line items have the basket's variants and quantities. */
    public boolean isCheckoutSynced() {
        // Without a checkout or its lines, the basket never counts as synced.
        if (checkout == null || checkout.getLineItems() == null) {
            return false;
        }
        LinkedHashMap<String, Integer> lines = new LinkedHashMap<>();
        // Lines of the same variant are summed: two lines of 1 and 2 count as 3.
        for (GraphNode.CartItemModel line : checkout.getLineItems().getEdges()) {
            GraphNode.BasketItem item = line.getNode();
            // Lines without a variant id are skipped.
            if (item != null && item.getVariant() != null && item.getVariant().getId() != null) {
                lines.merge(item.getVariant().getId().value, item.getQuantity(), Integer::sum);
            }
        }
        // Map equality ignores order; an empty basket matches a checkout with no usable lines.
        return lines.equals(getVariantQuantities());
    }

    /** Takes the variant out of the basket and saves it. */
    public void removeCartItem(String variantId) {
        LinkedHashMap<String, Integer> items = getVariantQuantities();
        // Removing a variant the basket lacks is harmless; the basket is saved anyway.
        items.remove(variantId);
        saveBasket(items);
    }

    /** Takes a basket option (such as the protection variant) out of the basket. */
    public void deselectOption(String variantId) {
        removeCartItem(variantId);
    }

    /** After an order: the basket is empty and its checkout is done. */
    public void clearCart() {
        // A fresh map, so anyone holding the old basket map no longer changes the basket.
        saveBasket(new LinkedHashMap<>());
        // The applied codes go with the checkout; queued codes stay.
        clearCheckout();
    }

    public void clearCheckout() {
        checkout = null;
        // Only the applied codes are cleared; pendingCodes stay queued for the next checkout.
        appliedDiscountCodes.clear();
    }

    /** Re-reads the logged-in state from the stored customer (after a sign-up or login stored it). */
    public void reloadUserData() {
        // Reads the default Realm on the calling thread.
        customerLoggedIn = ProductRepository.getCurrentUser(Realm.getDefaultInstance()) != null;
    }

    /** The customer's conversations with the shop. */
    public ArrayList<ChatModel> getConversations() {
        // Never null: with nothing loaded it returns a new empty list, and additions to that list
        // are not kept.
        return chatList != null ? chatList : new ArrayList<>();
    }

    /** Where the checkout's saved address is kept: the application's shippingAddress. */
    public final CheckoutStore checkoutStore = new CheckoutStore();

    public class CheckoutStore {
        /** A saved address becomes the checkout's shipping address. */
        public void setCheckout(GraphNode.Address address) {
            // Only the field changes; no request goes to the checkout here.
            shippingAddress = address;
        }
    }

    /** The guest's shipping address (shippingAddress) as a checkout input; null when none is held. */
    public GraphNode.ShippingAddressInput getShippingAddressInput() {
        // Null only when no address is held; a held address always gives an input.
        if (shippingAddress == null) {
            return null;
        }
        return toInput(shippingAddress);
    }

    /** An address as a checkout input; fields the address lacks stay undefined. */
    public static GraphNode.ShippingAddressInput toInput(GraphNode.Address address) {
        // The address must not be null; its getters are called directly.
        GraphNode.ShippingAddressInput input = new GraphNode.ShippingAddressInput();
        input.firstName = inputOf(address.getFirstName());
        input.lastName = inputOf(address.getLastName());
        input.company = inputOf(address.getCompany());
        input.address1 = inputOf(address.getAddress1());
        input.address2 = inputOf(address.getAddress2());
        input.city = inputOf(address.getCity());
        input.province = inputOf(address.getProvince());
        input.country = inputOf(address.getCountry());
        input.zip = inputOf(address.getZip());
        input.phone = inputOf(address.getPhone());
        return input;
    }

    private static graphql.Input<String> inputOf(String value) {
        // A null value maps to undefined, never to an explicit null.
        return value == null ? graphql.Input.undefined() : graphql.Input.value(value);
    }

    /** The products the customer viewed lately, latest first. */
    public ArrayList<model.Product> recentProducts = new ArrayList<>();

    /** The backend session token (authToken). */
    public String getAccessToken() {
        return authToken;
    }

    /** The basket's variant quantities (getVariantQuantities). */
    public LinkedHashMap<String, Integer> getCartQuantities() {
        return getVariantQuantities();
    }

    /** addToBasket under the product page's name. */
    public void addToCart(String variantId, int quantity) {
        addToBasket(variantId, quantity);
    }

    public ArrayList<model.Product> getRecentlyViewedProducts() {
        // Returns the live list itself, so changes by the caller change the app's list.
        return recentProducts;
    }
}
