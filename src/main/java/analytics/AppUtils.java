package analytics;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.belrito.BelritoApplication;
import com.belrito.BuildConfig;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.BaseFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.shopify.AppBootstrap;
import app.shopify.ResultListener;
import graph.GraphNode;
import model.FeatureFlags;
import models.AppConfig;

/** Helpers shared by the screens: screen lookup, ids, language, session and small view tasks. */
public final class AppUtils {

    /** Ids of storefront objects in their plain "gid://" form; older versions saved them base64-encoded. */
    public static String f(String id) {
        if (id == null || id.contains("gid://")) {
            return id;
        }
        try {
            // Base64.decode throws IllegalArgumentException on input that is not base64, which
            // keeps the id as given.
            String decoded = new String(Base64.decode(id, Base64.DEFAULT), StandardCharsets.UTF_8);
            return decoded.startsWith("gid://") ? decoded : id;
        } catch (IllegalArgumentException e) {
            return id;
        }
    }

    /** The id in its plain "gid://" form (see f). */
    public static String decodeId(graphql.CheckoutIdWrapper id) {
        return f(id.value);
    }

    /** The preview app (flavor "preview") shows shops before they are published; store builds are named after their theme. */
    public static boolean F0() {
        return "preview".equals(BuildConfig.FLAVOR);
    }

    /** Store builds authenticate against the published app, the preview app against its preview. */
    public static boolean G0() {
        return !F0();
    }

    /** The device id sent with authenticate: made once and kept in the preferences. */
    public static String h0() {
        // Made on the first call. apply updates the in-memory preferences at once, so later calls
        // in the same process read the same id.
        String deviceId = BelritoApplication.instance.sharedPreferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            BelritoApplication.instance.sharedPreferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The language the app shows: the one the user chose, else the device's. */
    public static String getLanguageCode() {
        // A stored choice wins. Otherwise the device language is read at each call.
        return BelritoApplication.instance.sharedPreferences.getString("languageCode", Locale.getDefault().getLanguage());
    }

    public static Locale getLocale() {
        return new Locale(getLanguageCode());
    }

    /** The language's own name, e.g. "Deutsch" for "de". */
    public static String getLanguageName(String code) {
        Locale locale = new Locale(code);
        return capitalize(locale.getDisplayLanguage(locale));
    }

    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first character changes, in the default locale. The rest is kept as is.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** Screen and fragment classes are named after their key: "Theme1ProductDetailActivity" for a themed "productDetail", "CommonBasketActivity" for "basket". */
    private static String className(String kind, String key, boolean themed) {
        StringBuilder name = new StringBuilder();
        // Parts are split on "_". All-caps parts are capitalised and lowered, e.g.
        // "ALL_COLLECTION" gives "AllCollection". Mixed-case parts keep their rest, e.g.
        // "productDetail" gives "ProductDetail". Empty parts from "__" are skipped.
        for (String part : key.split("_")) {
            if (!part.isEmpty()) {
                boolean upper = part.equals(part.toUpperCase(Locale.ENGLISH));
                name.append(Character.toUpperCase(part.charAt(0))).append(upper ? part.substring(1).toLowerCase(Locale.ENGLISH) : part.substring(1));
            }
        }
        // Without a stored theme, the build flavor names the theme package.
        String theme = BelritoApplication.instance.theme != null ? BelritoApplication.instance.theme : BuildConfig.FLAVOR;
        // E.g. theme "theme1" and key "productDetail" give
        // "com.belrito.theme1.activity.Theme1ProductDetailActivity". Key "basket" unthemed gives
        // "com.belrito.base.activity.CommonBasketActivity".
        return themed
                ? "com.belrito." + theme + "." + kind.toLowerCase(Locale.ENGLISH) + "." + capitalize(theme) + name + kind
                : "com.belrito.base." + kind.toLowerCase(Locale.ENGLISH) + ".Common" + name + kind;
    }

    /** The activity for a screen key: the theme's own screen when themed, else the common one; null when there is none. */
    public static Class<?> getActivityClass(String key, boolean themed) {
        try {
            return Class.forName(className("Activity", key, themed));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The page fragment for a menu type, made like getActivityClass picks activities, with the arguments set. */
    public static BaseFragment createFragment(String type, boolean themed, Context context, Bundle args) {
        try {
            // The all-collections menu opens layout 1: no stored setting picks another layout.
            BaseFragment fragment = "ALL_COLLECTION".equals(type) ? new com.belrito.base.fragment.AllCollectionType1Fragment()
                    // The loyalty page of the programme the shop runs: Smile.io when on, else LoyaltyLion.
                    : "LOYALTY".equals(type) ? createLoyaltyFragment()
                    // An about item is a store page (its target is the page's handle).
                    : "ABOUT".equals(type) ? new com.belrito.base.fragment.CommonPageFragment()
                    // A showcase's product list ("PRODUCT") is the theme's category page.
                    : (BaseFragment) Class.forName(className("Fragment", "PRODUCT".equals(type) ? "CATEGORY" : type, themed)).newInstance();
            // Every branch gets the arguments, including the loyalty and about pages.
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The loyalty page of the programme the shop runs: Smile.io when on, else LoyaltyLion. */
    public static BaseFragment createLoyaltyFragment() {
        return model.FeatureFlags.hasIntegration("smile") ? new com.belrito.base.fragment.loyalty.SmileIOFragment()
                : new com.belrito.base.fragment.loyalty.LoyaltyLionFragment();
    }

    /** The home screen: the tab bar one when the stored theme has a tab menu, else the one with the side menu. */
    public static String getHomeScreenKey() {
        models.ThemeModel theme = ProductRepository.getThemeConfig(io.realm.Realm.getDefaultInstance());
        // A missing theme config gives the side-menu screen.
        return theme != null && "TAB_MENU".equals(theme.getMenuType()) ? "mainTabbar" : "main";
    }

    /** Starts the app again from its launcher screen, closing the current screens. */
    public static void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK with NEW_TASK empties the task, so the launcher screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Back on the root page leaves the app. */
    public static void closeApp(Activity activity) {
        // Finishes this activity and those below it of the same affinity.
        activity.finishAffinity();
    }

    public static AlertDialog createLoadingDialog(Activity activity) {
        // Not cancelable: back does not dismiss it, so the caller must dismiss it.
        return new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).create();
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded, e.g. 3 dp at density 1.5 is 4.5 px, which gives 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether the url's path has the segment, e.g. "collections" for https://shop/collections/shoes. */
    public static boolean matchesPath(Uri url, String segment) {
        // Whole segments only: "collections" matches /collections/shoes but not /my-collections.
        return url.getPathSegments().contains(segment);
    }

    /** Opens the conversation list (LoginMessageRunnable) when the customer is logged in, else the login screen, which goes on to chat. */
    public static void openConversations(Activity activity) {
        activity.startActivity(new Intent(activity, BelritoApplication.instance.customerLoggedIn ? com.belrito.base.activity.chat.ChatListScreen.class : CommonLoginActivity.class));
    }

    /** The tab bar screen's chat button: openConversations. */
    public static void openSideMenu(Activity activity) {
        openConversations(activity);
    }

    /** The home screen, once created, is the screen the app's later actions start from. */
    public static void initActivity(Activity activity) {
        BelritoApplication.instance.currentActivity = activity;
    }

    /** Keeps a value in the preferences under the key. */
    public static void saveString(String value, String key) {
        BelritoApplication.instance.sharedPreferences.edit().putString(key, value).apply();
    }

    /** The customer's storefront access token, kept for the next start; null removes it. */
    public static void setAccessToken(String token) {
        if (token == null) {
            // The key is removed rather than set empty. getCustomerToken treats both as no token.
            BelritoApplication.instance.sharedPreferences.edit().remove("shopifyToken").apply();
        } else {
            saveString(token, "shopifyToken");
        }
    }

    /** Logs the customer out: token, stored customer and the session's state. */
    public static void clearSession() {
        setAccessToken(null);
        ProductRepository.deleteCurrentUser();
        BelritoApplication.instance.clearSession();
    }

    /** Drops what belongs to the shop left behind (another store or app): login, basket and favorites. */
    public static void resetStore() {
        clearSession();
        BelritoApplication.instance.saveBasket(new LinkedHashMap<>());
        // The favorites key is used exactly as spelled. Reads elsewhere must use the same key.
        BelritoApplication.instance.sharedPreferences.edit().remove("favoriteteList").apply();
    }

    /** After a currency change: the checkout and the saved rate belong to the old currency. */
    public static void refreshCurrency() {
        // The cast picks the Basket overload of setCheckout.
        BelritoApplication.instance.setCheckout((GraphNode.Basket) null);
        BelritoApplication.instance.sharedPreferences.edit().remove("shopneyMCCurrencyRate").apply();
    }

    /** The directives of every storefront query: the language the app shows its texts in. */
    public static List<String> getQueryDirectives() {
        List<String> directives = new ArrayList<>();
        // E.g. "de" gives "@inContext(language:DE)". Locale.ENGLISH keeps locale-specific case
        // rules out of the code.
        directives.add("@inContext(language:" + getLanguageCode().toUpperCase(Locale.ENGLISH) + ")");
        return directives;
    }

    /**
     * The product metafields to load, from the "metafields" integration's "identifiers" setting:
     * "namespace.key" entries separated by commas.
     */
    public static List<GraphNode.MetafieldIdentifier> getMetafieldIdentifiers() {
        List<GraphNode.MetafieldIdentifier> identifiers = new ArrayList<>();
        String setting = FeatureFlags.getIntegrationValue("metafields", "identifiers");
        if (!TextUtils.isEmpty(setting)) {
            for (String entry : setting.split(",")) {
                // The dot is found in the trimmed entry, and both parts are cut from it. "
                // custom.size " gives "custom" and "size". "a.b.c" gives "a" and "b.c". Entries
                // with no dot, or a leading dot, are skipped.
                int dot = entry.trim().indexOf('.');
                if (dot > 0) {
                    identifiers.add(new GraphNode.MetafieldIdentifier(entry.trim().substring(0, dot), entry.trim().substring(dot + 1)));
                }
            }
        }
        return identifiers;
    }

    /** Products per page, as the app config sets it. */
    public static Integer getPageSize() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        return config == null ? null : config.getPageSize();
    }

    /**
     * The app's font in the given weight (a FontStyle name): the shop's font (assets/fonts/ under its
     * name, loaded once by TypefaceCache), else the system font of that weight.
     */
    public static Typeface getTypeface(Context context, String style) {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        Typeface font = config == null ? null : TypefaceCache.getTypeface(context, config.getCustomFont());
        // Any weight other than "MEDIUM" gets the regular system font.
        return font != null ? font : Typeface.create("MEDIUM".equals(style) ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL);
    }

    /** The shop lets the customer choose among several currencies. */
    public static boolean isCurrencySelectionEnabled() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        // A single supported currency counts as no choice.
        return config != null && config.getSupportedCurrencies() != null && config.getSupportedCurrencies().size() > 1;
    }

    /** A store of a multi-store shop was chosen, so the customer can switch stores. */
    public static boolean isStoreSelectionEnabled() {
        // A missing or empty store key means no store was chosen.
        return !TextUtils.isEmpty(BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", ""));
    }

    /** Debug apps use no stored initial data, so a failed load shows instead of older data. */
    public static boolean isCacheDisabled() {
        return BelritoApplication.instance.sharedPreferences.getBoolean("debugEnabled", false);
    }

    /** Loads the application messages of the session that the backend token stands for. */
    public static void J0(String authToken, ResultListener listener) {
        BelritoApplication.instance.apiClient.l(authToken);
        AppBootstrap.fetchAppMessages(listener);
    }

    /** Keeps the loaded shop logo as logo.png in the app's files, then runs onLoaded when given. */
    public static void processBitmap(Context context, Bitmap bitmap, Runnable onLoaded) throws IOException {
        try (FileOutputStream out = context.openFileOutput("logo.png", Context.MODE_PRIVATE)) {
            // PNG is lossless, so the quality of 100 does not change the file. MODE_PRIVATE
            // replaces an older logo. If writing throws, onLoaded does not run.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /**
     * Opens a shop blog url: /blogs/{blog} looks the blog up by handle and opens its article list
     * (BlogOpenRunnable), /blogs/{blog}/{article} fetches the article and opens it
     * (DeferredDialogRunnable); a progress dialog shows meanwhile. Whether the web view had started
     * the page does not matter.
     */
    public static void openBlog(Uri url, Context context, Boolean pageStarted) {
        List<String> segments = url.getPathSegments();
        int blog = segments.indexOf("blogs");
        // A segment must follow "blogs" and context must be a BelritoBaseActivity. Otherwise
        // nothing happens and no dialog shows.
        if (blog < 0 || segments.size() <= blog + 1 || !(context instanceof com.belrito.base.activity.BelritoBaseActivity)) {
            return;
        }
        com.belrito.base.activity.BelritoBaseActivity activity = (com.belrito.base.activity.BelritoBaseActivity) context;
        AlertDialog dialog = createLoadingDialog(activity);
        dialog.show();
        // The first "blogs" segment counts. "/blogs/news" has no article, "/blogs/news/hello" has
        // article "hello".
        String articleHandle = segments.size() > blog + 2 ? segments.get(blog + 2) : null;
        GraphNode.GraphQLWriter query = GraphNode.query(new blog.BlogByHandleQuery(segments.get(blog + 1), articleHandle));
        if (articleHandle != null) {
            // On the article path the dialog is handed to the callback chain, which must dismiss
            // it.
            BelritoApplication.instance.getGraphClient().query(query).enqueue(
                    new app.shopify.ArticleFetchCallback(new app.callbacks4.PostToMainCallback(activity, dialog)));
            return;
        }
        app.callbacks4.BelritoDialogCallback opened = new app.callbacks4.BelritoDialogCallback(activity, dialog);
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            GraphNode.ProductList data = result instanceof graph.QueryResult.QuerySuccess
                    ? (GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) result).response.data : null;
            GraphNode.BlogData found = data == null ? null : data.getBlogByHandle();
            // A failed query, missing data or an unknown handle reports false with no values.
            if (found == null) {
                opened.onComplete(false, new Object[0]);
            } else {
                // Values are the blog's raw id and its title, in that order.
                opened.onComplete(true, new Object[]{found.getId().value, found.getTitle()});
            }
            // The callback is a Kotlin function, so it returns Unit.
            return kotlin.Unit.INSTANCE;
        });
    }

    /** A money amount as a number; no amount counts as 0. */
    public static double toDouble(String amount) {
        // Text that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
    }

    /** Title and message of the rating dialog. */
    public static String getRatingText() {
        return BelritoApplication.instance.getString(com.belrito.R.string.rating_dialog_text);
    }

    public static void showSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void tintDrawable(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    /** Keeps the checkout's data (as the checkout page gave it) for the order; null removes it. */
    public static void setCheckoutData(String data) {
        BelritoApplication.instance.checkoutData = data;
        if (data == null) {
            BelritoApplication.instance.sharedPreferences.edit().remove("checkoutData").apply();
        } else {
            saveString(data, "checkoutData");
        }
    }

    /** Whether an app on the device opens the url. */
    public static boolean canOpenUrl(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(BelritoApplication.instance.getPackageManager()) != null;
    }

    /** The most items a list loads, as the app config sets it. */
    public static int getMaxItems() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        return config == null ? 0 : config.getMaxItems();
    }

    /** A money amount as a float, for the trackers; no amount counts as 0. */
    public static float getPriceValue(String amount) {
        return TextUtils.isEmpty(amount) ? 0f : Float.parseFloat(amount);
    }

    /**
     * Shows the theme's product list page ("CATEGORY") in the screen's container as a sub-page,
     * for the given collection or title, sort and filter.
     */
    public static void openProductList(Context context, String layoutType, String categoryId, String title,
                                       models.ProductFilter sortKey, models.ProductFilter filter, String contentType) {
        Bundle args = new Bundle();
        args.putString("from", "CATEGORY");
        args.putString("menuId", categoryId);
        args.putString("categoryId", categoryId);
        args.putString("menuName", title);
        args.putSerializable("sortKey", sortKey);
        args.putSerializable("filter", filter);
        args.putString("layoutType", layoutType);
        args.putString("contentType", contentType);
        com.belrito.base.activity.BelritoBaseActivity activity = (com.belrito.base.activity.BelritoBaseActivity) context;
        EventBus.getDefault().post(new h9.CategoryTitleEvent(title));
        activity.replaceFragment(com.belrito.R.id.container, activity, createFragment("CATEGORY", true, context, args),
                "category", (short) 0);
    }

    /**
     * The product detail's add-to-cart: the chosen variant goes to the basket with the shown
     * quantity and is tracked as added from page; the animation shows and plays and the basket is told.
     * Without a chosen variant the page scrolls to the variant choice and asks for one; a sold-out
     * variant is not added: the back-in-stock request is offered instead.
     */
    public static void trackProductDetail(Activity activity, View addToCartButton, model.Product product,
                                          android.widget.TextView amountText, com.belrito.base.CommonVariant variant,
                                          com.airbnb.lottie.LottieAnimationView animation,
                                          androidx.core.widget.NestedScrollView scroll, android.view.ViewGroup variantBg,
                                          String page) {
        models.CartItem chosen = variant == null ? null : variant.getSelectedVariant();
        if (chosen == null) {
            if (scroll != null && variantBg != null) {
                scroll.smoothScrollTo(0, variantBg.getTop());
            }
            android.widget.Toast.makeText(activity, com.belrito.R.string.product_detail_choose_variant, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // The variant check comes first, then availability, then quantity. A sold-out variant
        // never reaches the basket.
        if (!chosen.isAvailableForSale()) {
            new DialogHelper(activity).showProductRequestDialog(chosen, product);
            return;
        }
        // The quantity text must be a whole number, else NumberFormatException.
        int quantity = Integer.parseInt(amountText.getText().toString());
        BelritoApplication.instance.addToBasket(chosen.getId(), quantity);
        AnalyticsTracker.getInstance().trackAddToCart(product, chosen, quantity, page);
        if (animation != null) {
            animation.setVisibility(View.VISIBLE);
            animation.playAnimation();
        }
        // The event is posted after the basket changes, so listeners read the new contents.
        EventBus.getDefault().post(new events.BasketUpdatedEvent());
    }

    /** The event-name map of a tracker (JSON text); null when there is none or it is not JSON. */
    public static org.json.JSONObject parseEventMap(String text) {
        try {
            return TextUtils.isEmpty(text) ? null : new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Whether the url is a shop link of the type, e.g. "products" for https://shop/products/shirt (matchesPath). */
    public static boolean isUrlOfType(Uri url, String type) {
        return matchesPath(url, type);
    }

    public static AlertDialog createProgressDialog(Context context) {
        return new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).create();
    }

    /** A product id in its storefront form ("gid://shopify/Product/123" for "123"). */
    public static String encodeProductId(String id) {
        return toGlobalId("Product", id);
    }

    /** A collection id in its storefront form ("gid://shopify/Collection/123" for "123"). */
    public static String encodeCategoryId(String id) {
        return toGlobalId("Collection", id);
    }

    private static String toGlobalId(String type, String id) {
        return id == null || id.startsWith("gid://") ? id : "gid://shopify/" + type + "/" + id;
    }

    /** An HTML fragment (a description) as a page sized for the screen; no fragment gives an empty page. */
    public static String wrapHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    /** What the basket holds for a product: its first variant's id when the product is stored, else the id as given (a variant's). */
    public static String toBasketItemId(String id) {
        // Only the first variant is used. An id of no stored product, or of one without variants,
        // is returned unchanged.
        model.Product product = ProductRepository.findProduct(id);
        if (product != null && product.getVariants() != null && !product.getVariants().isEmpty()) {
            return product.getVariants().get(0).getId();
        }
        return id;
    }

    public static String getProductById(String id) {
        return toBasketItemId(id);
    }

    public static String getPickUpLocationHandle() {
        return getPickupStoreHandle();
    }

    /** The shop sells in several currencies of its own (rather than through the multi-currency integration). */
    public static boolean isStoreCurrencyMode() {
        return isCurrencySelectionEnabled();
    }

    /** Takes the currency for the app and keeps its code for the next start; the checkout and rate of the old one are dropped. */
    public static void saveSelectedCurrency(models.CurrencyModel currency) {
        BelritoApplication.instance.setSelectedCurrency(currency);
        // The new currency is set and saved before the old checkout and rate are dropped.
        saveString(currency.code, "storeCurrencyCode");
        refreshCurrency();
    }

    /** Choosing a currency also switches to the currency's language (the "currency" integration's "languageTied" setting). */
    public static boolean isLanguageTiedToCurrency() {
        // Any value other than "true", in any case, means not tied, as does null.
        return "true".equalsIgnoreCase(FeatureFlags.getIntegrationValue("currency", "languageTied"));
    }

    /** Opens the product's detail screen on its own (a list of one, as a link, a push or a notification opens it). */
    public static void openProduct(Context context, String productId) {
        // The list goes under "productIdList" here, while openProductDetail uses "productIds".
        context.startActivity(new Intent(context, getActivityClass("productDetail", true)).putExtra("productId", productId)
                .putExtra("productIdList", new String[]{productId}).putExtra("position", 0));
    }

    /** Opens the product's detail screen at position in the list it was picked from. */
    public static void openProductDetail(Context context, model.Product product, int position, String[] productIds, String from) {
        Intent intent = new Intent(context, getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        intent.putExtra("position", position);
        intent.putExtra("productIds", productIds);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Reports an event of the app (appId) to the dashboard. */
    public static void trackEvent(String appId, p1.AnalyticsEvents event) {
        AnalyticsTracker.getInstance().trackAppEvent(appId, event.toString());
    }

    /** The screen shown after a checkout (told by "from" whether to ask for a review): the home screen. */
    public static String getPostCheckoutScreen() {
        return getHomeScreenKey();
    }

    public static String toCapitalize(String text) {
        return capitalize(text);
    }

    /** The font of a FontStyle name, as the id that setCustomFont takes. */
    public static int getFontId(Context context, String style) {
        // The id is the enum ordinal, so reordering FontStyle changes ids. An unknown name throws
        // IllegalArgumentException.
        return model.FontStyle.valueOf(style).ordinal();
    }

    /** The theme's accent colour (buttons, selected tabs); black when not set. */
    public static int getThemeColor() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        return parseColor(config == null ? null : config.getAccentBackgroundColor(), android.graphics.Color.BLACK);
    }

    /** The text colour on accent-coloured buttons; white when not set. */
    public static int getButtonTextColor() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        return parseColor(config == null ? null : config.getAccentTextColor(), android.graphics.Color.WHITE);
    }

    private static int parseColor(String color, int fallback) {
        try {
            // A malformed colour falls back, like a missing one.
            return TextUtils.isEmpty(color) ? fallback : android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static void setButtonBackground(View button, int color) {
        button.setBackgroundColor(color);
    }

    /** Tints the drawable with the colour; mode 1 keeps its shape (SRC_IN), others draw over it (SRC_ATOP). */
    public static void tintDrawable(Context context, Drawable drawable, int color, int mode) {
        drawable.setColorFilter(color, mode == 1 ? android.graphics.PorterDuff.Mode.SRC_IN : android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /** The shop's checkout is its web page rather than the app's own steps. */
    public static boolean isWebCheckoutEnabled() {
        AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        return config != null && config.getCheckoutType() != null
                && config.getCheckoutType().toUpperCase(Locale.ENGLISH).contains("WEB");
    }

    /** Id of the customer's checkout, or null. */
    public static String getCheckoutId() {
        return BelritoApplication.instance.getBasketId();
    }

    public static void setCheckout(GraphNode.Basket checkout) {
        BelritoApplication.instance.setCheckout(checkout);
    }

    /** Keeps (or with null drops) the checkout's data of the current checkout session. */
    public static void setCheckoutSession(String data) {
        setCheckoutData(data);
    }

    /** Logs a failed checkout step. */
    public static void reportError(String step) {
        android.util.Log.e("Checkout", step + " failed");
    }

    /** The pick-up store the customer chose, kept across starts. */
    public static String getSelectedPickUpLocationId() {
        return BelritoApplication.instance.sharedPreferences.getString("selectedPickUpLocationId", null);
    }

    public static void setSelectedPickUpLocation(models.PickUpLocation location) {
        saveString(location.getId(), "selectedPickUpLocationId");
    }

    public static void clearSelectedPickUpLocation() {
        BelritoApplication.instance.sharedPreferences.edit().remove("selectedPickUpLocationId").apply();
    }

    /** The value of the chosen store in the checkout page's pick-up list. */
    public static String getPickupStoreHandle() {
        return getSelectedPickUpLocationId();
    }

    /** A storefront variant id from the numeric one that older screens keep. */
    public static String findVariant(String numericId) {
        return "gid://shopify/ProductVariant/" + numericId;
    }

    /** The numeric id at the end of a storefront id, as the search providers name collections. */
    public static String convertCategoryId(String id) {
        String plain = f(id);
        return plain == null ? null : plain.substring(plain.lastIndexOf('/') + 1);
    }

    public static String convertSearchParam(String collectionId) {
        // Null and empty stay as given.
        return TextUtils.isEmpty(collectionId) ? collectionId : convertCategoryId(collectionId);
    }

    /** The highest price that the price range filters offer, or null when there is none. */
    public static Float findMaxPrice(List<GraphNode.FilterItem> filters) {
        Float max = null;
        for (GraphNode.FilterItem filter : filters) {
            if (!"PRICE_RANGE".equals(filter.getType())) {
                continue;
            }
            for (GraphNode.FilterValue value : filter.getValues()) {
                try {
                    org.json.JSONObject price = new org.json.JSONObject(value.getInput()).getJSONObject("price");
                    // All PRICE_RANGE values are compared, and the largest "max" wins.
                    if (price.has("max") && (max == null || price.getDouble("max") > max)) {
                        max = (float) price.getDouble("max");
                    }
                } catch (org.json.JSONException | NullPointerException e) {
                    // a value without a price range is skipped
                }
            }
        }
        return max;
    }

    /** Opens the url in the app that handles it (the browser for web pages). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a shop link (product, order, discount) in the app: the launcher routes it as a deep link. */
    public static void openDeepLink(Context context, String url) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        // The url goes both as the intent's data and as the "launchUrl" extra.
        intent.putExtra("launchUrl", url);
        context.startActivity(intent);
    }

    /** A product list page, as openProductList. */
    public static void openScreen(Context context, String layoutType, String categoryId, String title,
                                  models.ProductFilter sortKey, models.ProductFilter filter, String contentType) {
        openProductList(context, layoutType, categoryId, title, sortKey, filter, contentType);
    }

    /** HTML content as a page that fits the screen, in the app's font. */
    public static String buildHtml(Context context, String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;margin:0;}</style></head><body>" + body + "</body></html>";
    }

    /** Shows html in the web view as a page of the shop: its links and assets resolve against the shop's domain. */
    public static void loadShopHtml(android.webkit.WebView webView, String html) {
        webView.loadDataWithBaseURL("https://" + ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain(),
                html, "text/html; charset=utf-8", "UTF-8", null);
    }

    /** matchesPath under the names the web clients use. */
    public static boolean hasPathSegment(Uri url, String segment) {
        return matchesPath(url, segment);
    }

    public static boolean pathContains(Uri url, String segment) {
        return matchesPath(url, segment);
    }

    /** A blog link met in a web page (openBlog). */
    public static void openExternalLink(Uri url, Activity activity, Boolean pageStarted) {
        openBlog(url, activity, pageStarted);
    }

    /** Opens the url in an app outside, e.g. a social network's. */
    public static void openExternalUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A chat message's time (ISO 8601) as the chat shows it, in the device's time zone, e.g. "05.03.2024 14:20". */
    public static String formatDate(String date) {
        return new org.joda.time.DateTime(date).toLocalDateTime().toString("dd.MM.yyyy HH:mm");
    }

    /** An id or code in its plain form (f), so ids saved in either form compare equal. */
    public static String normalize(String id) {
        return f(id);
    }

    /** Opens the category screen the intent names, with the title, label, tags, sort and origin. */
    public static void openCategoryScreen(Context context, String title, String label, ArrayList items,
                                          models.ProductFilter productFilter, String tag, Intent intent) {
        intent.putExtra("menuName", title);
        intent.putExtra("label", label);
        // The list is passed as a Serializable extra.
        intent.putExtra("items", items);
        intent.putExtra("sortKey", productFilter);
        intent.putExtra("from", tag);
        context.startActivity(intent);
    }

    /** A showcase grid's quick add: the quick-add sheet for the product. */
    public static void showVariantSelection(Context context, model.Product product, int position, String[] from, String showcaseId) {
        com.belrito.base.fragment.QuickAddToCartBottomSheetFragment.newInstance(product.getId())
                .show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "quickAdd");
    }

    /** Opens the variant chooser for the product. */
    public static void applySelection(Context context, model.Product product, int position, String[] from, String showcaseId) {
        Intent intent = new Intent(context, com.belrito.base.activity.ChooseVariantActivity.class);
        intent.putExtra("productId", product.getId());
        intent.putExtra("position", position);
        // from must hold at least one element. Only the first is sent.
        intent.putExtra("from", from[0]);
        intent.putExtra("showcaseId", showcaseId);
        context.startActivity(intent);
    }

    /** Opens a section's "view all" link in the app's web screen; source tells where it was tapped. */
    public static void navigateToLink(Context context, String link, String title, String categoryId,
                                      String productId, String sortKey, String source) {
        Intent intent = new Intent(context, com.belrito.base.activity.CommonShowcaseUrlActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("title", title);
        intent.putExtra("from", source);
        context.startActivity(intent);
    }

    /**
     * Asks to be told by email (the stored one) when the out-of-stock variant is back: the
     * backend's productRequest endpoint keeps it; the customer is told when sent.
     */
    public static void submitProductRequest(Activity activity, models.CartItem variant, model.Product product, boolean notify) {
        io.swagger.client.model.ProductRequestDto request = new io.swagger.client.model.ProductRequestDto();
        // The address is the one saveCustomerDetails keeps. Without one, "" is sent.
        request.email = BelritoApplication.instance.sharedPreferences.getString("email", "");
        request.productId = product.getId();
        request.variantId = variant.getId();
        request.notify = notify;
        BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
        new io.swagger.client.api.IntegrationEndpointsApi(BelritoApplication.instance.apiClient).productRequestAsync(request,
                new io.swagger.client.ApiCallback<Void>() {
                    @Override
                    public void a(io.swagger.client.ApiException e, int statusCode, java.util.Map<String, java.util.List<String>> headers) {
                        // Callbacks arrive off the main thread. Any failure, including an error
                        // status, shows the connection error text.
                        activity.runOnUiThread(() -> showMessage(activity, activity.getString(com.belrito.R.string.no_connection_500_pop_up)));
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {
                    }

                    @Override
                    public void c(Void result, int statusCode, java.util.Map<String, java.util.List<String>> headers) {
                        activity.runOnUiThread(() -> showMessage(activity, activity.getString(com.belrito.R.string.product_request_sent)));
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                    }
                });
    }

    /** The customer's storefront access token, or null when nobody is logged in. */
    public static String getCustomerToken() {
        String token = BelritoApplication.instance.sharedPreferences.getString("shopifyToken", "");
        // A missing and an empty token both give null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    /** Shows message briefly at the bottom of the screen. */
    public static void showMessage(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The number at the end of a variant's id ("gid://shopify/ProductVariant/42" gives "42"). */
    public static String toVariantKey(graphql.CheckoutIdWrapper id) {
        String value = id.value;
        // A value without '/' is returned whole.
        return value.substring(value.lastIndexOf('/') + 1);
    }

    /** A money amount as a number; no amount counts as 0. */
    public static Double parsePrice(String amount) {
        return toDouble(amount);
    }

    /** A money amount in the given currency, e.g. "$4.50". */
    public static String formatPrice(Double amount, String currencyCode) {
        // Number style follows the device locale. Only the currency symbol follows currencyCode.
        // An unknown code throws IllegalArgumentException.
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
        if (!TextUtils.isEmpty(currencyCode)) {
            format.setCurrency(java.util.Currency.getInstance(currencyCode));
        }
        return format.format(amount == null ? 0 : amount);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** getFontId under the name the showcase uses. */
    public static int getFontResId(Context context, String style) {
        return getFontId(context, style);
    }

    /** A fractional dp length in whole pixels. */
    public static int floatDpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * A product's price for lists, in the buyer's currency (else the shop's). With showOldPrice and
     * an old price above the price, the old price follows struck through (on a new line with
     * oldPriceOnNewLine, else after a space). A colour given for either part tints it.
     */
    public static CharSequence formatPrice(Double price, Double compareAtPrice, Integer priceColor, Integer compareAtColor,
                                           boolean showOldPrice, boolean oldPriceOnNewLine) {
        models.CurrencyModel selected = BelritoApplication.instance.getSelectedCurrency();
        // The buyer's chosen currency wins over the shop's.
        String currencyCode = selected != null ? selected.code : BelritoApplication.instance.getStoreConfig().currencyCode;
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(formatPrice(price, currencyCode));
        if (priceColor != null) {
            text.setSpan(new android.text.style.ForegroundColorSpan(priceColor), 0, text.length(), 0);
        }
        // The old price shows only when it is strictly above the price.
        if (showOldPrice && compareAtPrice != null && price != null && compareAtPrice > price) {
            text.append(oldPriceOnNewLine ? "\n" : " ");
            // start is taken after the separator, so the strike and colour cover only the old
            // price.
            int start = text.length();
            text.append(formatPrice(compareAtPrice, currencyCode));
            text.setSpan(new android.text.style.StrikethroughSpan(), start, text.length(), 0);
            if (compareAtColor != null) {
                text.setSpan(new android.text.style.ForegroundColorSpan(compareAtColor), start, text.length(), 0);
            }
        }
        return text;
    }

    /** The variants that can be bought now. */
    public static List<models.CartItem> getAvailableVariants(List<models.CartItem> variants) {
        List<models.CartItem> available = new ArrayList<>();
        for (models.CartItem variant : variants) {
            if (variant.isAvailableForSale()) {
                available.add(variant);
            }
        }
        return available;
    }

    /** The text colour on the theme's accent colour (getButtonTextColor). */
    public static int getThemeTextColor() {
        return getButtonTextColor();
    }

    /** Whether now is within start and end; a missing bound is open. */
    public static boolean isInDateRange(java.util.Date start, java.util.Date end) {
        java.util.Date now = new java.util.Date();
        // Bounds are inclusive: a time equal to start or end counts as within.
        return (start == null || !now.before(start)) && (end == null || !now.after(end));
    }

    /** A web address (http or https) with a host. */
    public static boolean isValidUrl(String url) {
        return url != null && android.webkit.URLUtil.isNetworkUrl(url) && Uri.parse(url).getHost() != null;
    }

    /** Milliseconds from now until the date (ISO 8601); negative once it has passed. */
    public static long getRemainingTime(String endDate) {
        return new org.joda.time.DateTime(endDate).getMillis() - System.currentTimeMillis();
    }

    /** Gives a drawable's outline (a shape's stroke) the colour, widthDp wide. */
    public static void tintStroke(Context context, Drawable drawable, int color, int widthDp) {
        ((android.graphics.drawable.GradientDrawable) drawable.mutate()).setStroke(dpToPx(context, widthDp), color);
    }

    public static void applyTextColor(android.widget.TextView view, int color) {
        view.setTextColor(color);
    }

    /** A screen opened from a notification or link shows its texts in the app's language too. */
    public static void prepareActivity(Activity activity) {
        android.content.res.Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(getLocale());
        // The activity's resources change in place, so texts read afterwards are in the app's
        // language.
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /** A section title as the themes show it: upper case in the app's language. */
    public static String formatTitle(String title) {
        // Upper case follows the app's language, e.g. Turkish "i" becomes "İ".
        return title == null ? null : title.toUpperCase(getLocale());
    }

    /** Tints the view's background (its own copy) with the colour. */
    public static void tintBackground(View view, int color) {
        if (view != null && view.getBackground() != null) {
            // mutate gives this view its own copy, so views sharing the drawable keep their tint.
            view.getBackground().mutate().setTint(color);
        }
    }

    /** A product with only the storefront's placeholder variant ("Default Title") has nothing to choose. */
    public static boolean hideVariantSelector(model.Product product) {
        if (product == null || product.getVariants() == null || product.getVariants().size() != 1) {
            return false;
        }
        java.util.List<models.CartVariantModel> options = product.getVariants().get(0).getSelectedOptions();
        // Exactly one variant, with exactly one option whose value is "Default Title".
        return options != null && options.size() == 1 && "Default Title".equals(options.get(0).getValue());
    }

    /** The number at the end of a storefront id, e.g. 123 for gid://shopify/Product/123. */
    public static Long extractId(graphql.CheckoutIdWrapper id) {
        String plain = f(id.value);
        int query = plain.indexOf('?');
        if (query >= 0) {
            plain = plain.substring(0, query);
        }
        return Long.parseLong(plain.substring(plain.lastIndexOf('/') + 1));
    }

    /** getTypeface under the name the list pages use. */
    public static Typeface getFontName(Context context, String style) {
        return getTypeface(context, style);
    }

    /** Colours the view's background (its own copy of a shape, else a plain colour). */
    public static void setViewBackgroundColor(View view, int color) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setTint(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** The countdown that targets the category (its targetIds name it), or null. */
    public static model.CountdownTimer findCountdown(List<model.CountdownTimer> countdowns, String categoryId) {
        if (countdowns == null || TextUtils.isEmpty(categoryId)) {
            return null;
        }
        for (model.CountdownTimer countdown : countdowns) {
            // targetIds is split on commas and compared exactly. Spaces next to a comma become
            // part of an id.
            if (countdown.targetIds != null && java.util.Arrays.asList(countdown.targetIds.split(",")).contains(categoryId)) {
                return countdown;
            }
        }
        return null;
    }

    /** Whether a countdown targets the category. */
    public static boolean hasCountdown(String categoryId) {
        return findCountdown(BelritoApplication.instance.countdowns, categoryId) != null;
    }

    /** A variant's storefront id as the basket keys it (the plain "gid://" form). */
    public static String toVariantId(String variantId) {
        return f(variantId);
    }

    /** A storefront id (e.g. a product's) in its plain "gid://" form, for a nodes query. */
    public static String toCheckoutId(graphql.CheckoutIdWrapper id) {
        return f(id.a);
    }

    /** The highest price of a list: the "max" of the storefront's price range filter; null when there is none. */
    public static Float getMaxPrice(List<GraphNode.FilterItem> filters) {
        if (filters != null) {
            for (GraphNode.FilterItem filter : filters) {
                if ("PRICE_RANGE".equals(filter.getType()) && filter.getValues() != null && !filter.getValues().isEmpty()) {
                    try {
                        // Only the first PRICE_RANGE filter's first value is read, unlike
                        // findMaxPrice.
                        return (float) new org.json.JSONObject(filter.getValues().get(0).getInput())
                                .getJSONObject("price").getDouble("max");
                    } catch (org.json.JSONException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** After a login: the customer's state is read again from the stored customer, then the callback hears it. */
    public static void refreshSession(Activity activity, app.shopify.ResultCallback callback) {
        // The stored customer is read again before customerLoggedIn is passed on.
        BelritoApplication.instance.reloadUserData();
        callback.onComplete(BelritoApplication.instance.customerLoggedIn);
    }

    /**
     * Opens the search and filter screen for a collection, with the list's sort and (when chosen)
     * filters, the layout and what is listed.
     */
    public static void openFilterScreen(Activity activity, String layoutType, String title, String categoryId,
                                        models.ProductFilter sort, java.util.ArrayList<filters.SearchFilter> filters,
                                        String contentType) {
        Intent intent = new Intent(activity, com.belrito.base.activity.IntegrationSearchFilterActivity.class);
        intent.putExtra("layoutType", layoutType);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("selectedSortKey", sort);
        intent.putExtra("selectedFilterList", filters);
        intent.putExtra("contentType", contentType);
        activity.startActivity(intent);
    }

    /** The activity class of a screen (getActivityClass), for the callers that start it by class. */
    public static Class<?> createScreenIntent(String key, boolean themed) {
        return getActivityClass(key, themed);
    }

    /** A blog link met in a web page (openBlog). */
    public static void openDeepLink(Uri url, Context context, Boolean pageStarted) {
        openBlog(url, context, pageStarted);
    }

    /** The checkout held is dropped (it could not be read again, so it is not kept stale). */
    public static void resetCheckout() {
        BelritoApplication.instance.setCheckout((GraphNode.Basket) null);
    }

    /** Search provider requests name the shop's currency when the shop sells in several currencies. */
    public static boolean shouldAppendCurrency() {
        return FeatureFlags.isMultiCurrencyEnabled();
    }

    /** A rating as text ("4.5"); 0 when it is not a number. */
    public static double parseRating(String text) {
        try {
            // Null is caught like a non-number, so it also gives 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The checkout's lines as the item bundles of analytics events (variant id, title, quantity, price). */
    public static ArrayList<Bundle> toPropertyList(GraphNode.CheckoutLineItemConnection lineItems) {
        ArrayList<Bundle> items = new ArrayList<>();
        for (GraphNode.CartItemModel edge : lineItems.getEdges()) {
            GraphNode.BasketItem line = edge.getNode();
            GraphNode.ProductVariant variant = line.getVariant();
            // A line without a variant or price gives a null price and a null variant id. A
            // missing quantity gives 0.
            Double price = variant == null || variant.getPrice() == null ? null : toDouble(variant.getPrice().getAmount());
            String variantId = variant == null ? null : variant.getId().value;
            int quantity = line.getQuantity() == null ? 0 : line.getQuantity();
            items.add(AnalyticsManager.getInstance().createItemBundle(variantId, line.getTitle(), quantity, price));
        }
        return items;
    }

    /**
     * Stores the logged-in customer (id, names, email, phone) as the app's user, keeping the access
     * token stored with the previous user record; the email is also kept in the preferences.
     */
    public static void saveCustomerDetails(String id, String firstName, String lastName, String email, String phone) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // An open transaction is committed first, since Realm cannot begin another inside it.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        realm.executeTransaction(r -> {
            // Read before the delete below, which would remove the stored token.
            models.UserModel stored = r.where(models.UserModel.class).findFirst();
            models.UserModel user = new models.UserModel();
            if (stored != null) {
                user.setAccessToken(stored.getAccessToken());
                user.setAccessTokenExpiresAt(stored.Ie());
            }
            // Every stored user is removed, so only one user record exists afterwards.
            r.delete(models.UserModel.class);
            user.setId(id);
            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setEmail(email);
            user.setPhone(phone);
            r.copyToRealmOrUpdate(user);
        });
        // submitProductRequest reads this email.
        BelritoApplication.instance.sharedPreferences.edit().putString("email", email).apply();
    }

    /** saveCustomerDetails, after the customer's profile was updated. */
    public static void saveCustomer(String id, String firstName, String lastName, String email, String phone) {
        saveCustomerDetails(id, firstName, lastName, email, phone);
    }
}
