package analytics;

import android.content.Context;

import com.belrito.BelritoApplication;

import java.util.List;
import java.util.Map;
import java.util.ArrayList;

import app.shopify.ResultListener;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import models.CartItem;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import model.GiftCardModel;
import model.Product;
import model.SocialLinksModel;
import models.AppConfig;
import models.CategoryModel;
import models.Integration;
import models.LanguageOption;
import models.MenuItem;
import models.ShopModel;
import models.ThemeModel;
import models.UserModel;

/** The app's local store (Realm): the app config, shop, theme, customer, menus and products. */
public final class ProductRepository {

    /** Runs the change in a write transaction, ending one left open first. */
    private static void write(Realm realm, Realm.Transaction change) {
        // executeTransaction throws if a transaction is already open on this Realm; committing
        // first keeps the pending changes instead of losing them.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        // Synchronous: the change is committed when this returns, and an exception inside it
        // cancels the whole transaction.
        realm.executeTransaction(change);
    }

    public static AppConfig getAppSettings(Realm realm) {
        // findFirst returns null when nothing is stored, for example before the first load or
        // right after reload.
        return realm.where(AppConfig.class).findFirst();
    }

    public static ShopModel getShopSettings(Realm realm) {
        return realm.where(ShopModel.class).findFirst();
    }

    /** The list layout settings (part of the theme config). */
    public static ThemeModel getLayoutSettings(Realm realm) {
        return getThemeConfig(realm);
    }

    public static ThemeModel getThemeConfig(Realm realm) {
        return realm.where(ThemeModel.class).findFirst();
    }

    /** The logged-in customer, or null. */
    public static UserModel getCurrentUser(Realm realm) {
        return realm.where(UserModel.class).findFirst();
    }

    public static void deleteCurrentUser() {
        // Only the user is deleted; gift cards stay, unlike reload with keepUser false.
        write(Realm.getDefaultInstance(), realm -> realm.delete(UserModel.class));
    }

    public static RealmResults<Product> getFavoriteProducts(Realm realm) {
        // Live results: they change as favorite marks change, and they need the Realm to stay
        // open.
        return realm.where(Product.class).equalTo("favorite", true).findAll();
    }

    /** A stored product by its storefront id, or null. */
    public static Product findProduct(String id) {
        return Realm.getDefaultInstance().where(Product.class).equalTo("id", id).findFirst();
    }

    /** A stored product by its storefront id, or null. */
    public static Product findProduct(Realm realm, String id) {
        return getProduct(realm, id);
    }

    /** A stored collection by its title, or null. */
    public static CategoryModel findByName(String name) {
        // Titles are matched exactly; when two collections share a title, the first one found is
        // returned.
        return Realm.getDefaultInstance().where(CategoryModel.class).equalTo("title", name).findFirst();
    }

    public static MenuItem findMenuItem(Realm realm, String menuId) {
        return realm.where(MenuItem.class).equalTo("menuId", menuId).findFirst();
    }

    /** reload under the name the tab bar screen uses (after a store change). */
    public static void reloadStoreData(Realm realm, Context context, boolean keepUser, boolean keepCatalogue) {
        reload(realm, context, keepUser, keepCatalogue);
    }

    /**
     * Clears stored data before new initial data is stored: always the app's config (config,
     * shop, theme, menus); unless keepCatalogue, the products and categories; unless keepUser,
     * the customer and the gift cards.
     */
    public static void reload(Realm realm, Context context, boolean keepUser, boolean keepCatalogue) {
        // One transaction, so a failing delete leaves everything as it was.
        write(realm, r -> {
            r.delete(AppConfig.class);
            r.delete(ShopModel.class);
            r.delete(ThemeModel.class);
            r.delete(MenuItem.class);
            // Dropping the products also drops their favorite marks, which saveProducts would
            // otherwise keep.
            if (!keepCatalogue) {
                r.delete(Product.class);
                r.delete(CategoryModel.class);
            }
            if (!keepUser) {
                r.delete(UserModel.class);
                r.delete(GiftCardModel.class);
            }
        });
    }

    /** Stores the theme. */
    public static void f0(ThemeModel theme, Realm realm) {
        // Replaces the stored theme with the same primary key, or adds it.
        write(realm, r -> r.copyToRealmOrUpdate(theme));
    }

    /** Stores the shop settings. */
    public static void c0(ShopModel shop, Realm realm) {
        write(realm, r -> r.copyToRealmOrUpdate(shop));
    }

    /** Stores the settings from ProductMapper.c: integrations go to the app config, languages to the shop. */
    public static void Y(List<RealmModel> settings) {
        Realm realm = Realm.getDefaultInstance();
        RealmList<Integration> integrations = new RealmList<>();
        RealmList<LanguageOption> languages = new RealmList<>();
        // Types other than Integration and LanguageOption are skipped.
        for (RealmModel model : settings) {
            if (model instanceof Integration) {
                integrations.add((Integration) model);
            } else if (model instanceof LanguageOption) {
                languages.add((LanguageOption) model);
            }
        }
        // Read before the transaction; when the config or the shop is missing, its list is
        // dropped, not stored.
        AppConfig config = getAppSettings(realm);
        ShopModel shop = getShopSettings(realm);
        write(realm, r -> {
            if (config != null) {
                // An empty settings list sets both lists to empty, clearing what was stored.
                config.setIntegrations(integrations);
                r.copyToRealmOrUpdate(config);
            }
            if (shop != null) {
                shop.setLanguages(languages);
                r.copyToRealmOrUpdate(shop);
            }
        });
    }

    /** Whether the shop's own languages are offered; off when the app translates instead. */
    public static void K(Boolean multiLanguage) {
        // A null argument throws on unboxing; apply writes in the background.
        BelritoApplication.instance.sharedPreferences.edit().putBoolean("multiLanguage", multiLanguage).apply();
    }

    /** The language the shop's texts are written in, which translations start from. */
    public static void saveLanguageFrom(String languageCode) {
        BelritoApplication.instance.sharedPreferences.edit().putString("languageFrom", languageCode).apply();
    }

    /** Replaces the stored menu entries. */
    public static void saveItems(List<MenuItem> items) {
        write(Realm.getDefaultInstance(), r -> {
            // Emptied first, so entries missing from the new list disappear and a plain
            // copyToRealm is enough.
            r.delete(MenuItem.class);
            for (MenuItem item : items) {
                r.copyToRealm(item);
            }
        });
    }

    /** Stores the shop's quick-action links. */
    public static void store(SocialLinksModel links) {
        write(Realm.getDefaultInstance(), r -> r.copyToRealmOrUpdate(links));
    }

    /** Stores a loaded page of collections. */
    public static void saveCollections(List<CategoryModel> collections) {
        write(Realm.getDefaultInstance(), r -> {
            for (CategoryModel collection : collections) {
                r.copyToRealmOrUpdate(collection);
            }
        });
    }

    public static void save(List<CategoryModel> collections) { saveCollections(collections); }

    public static void setCollections(List<CategoryModel> collections) { saveCollections(collections); }

    /** Stores the loaded collections, then reports. */
    public static void loadProducts(List<CategoryModel> collections, ResultListener listener) {
        write(Realm.getDefaultInstance(), r -> {
            for (CategoryModel collection : collections) {
                r.copyToRealmOrUpdate(collection);
            }
        });
        // Runs only after the commit; when the write throws, the listener is never called.
        listener.onResult(true);
    }

    /** Drops a gift card that was removed from the checkout. */
    public static void removeAppliedGiftCard(String giftCardId) {
        Realm realm = Realm.getDefaultInstance();
        // Deletes every card with this id; when none matches, nothing happens.
        write(realm, r -> r.where(GiftCardModel.class).equalTo("id", giftCardId).findAll().deleteAllFromRealm());
    }

    /** Stores the loaded products; a product keeps the favorite mark it had. */
    public static void saveProducts(List<Product> products) {
        Realm realm = Realm.getDefaultInstance();
        write(realm, r -> {
            for (Product product : products) {
                // Read before the update below overwrites it, because incoming products carry no
                // mark of their own.
                Product stored = r.where(Product.class).equalTo("id", product.getId()).findFirst();
                // The mark is also set on the caller's object; a product not stored before starts
                // unmarked.
                product.setFavorite(stored != null && stored.isFavorite());
                r.copyToRealmOrUpdate(product);
            }
        });
    }

    public static void saveProducts(List<Product> products, ResultListener listener) {
        saveProducts(products);
        // The listener gets the caller's objects, not the stored copies, with their favorite marks
        // already set.
        listener.onResult(true, products);
    }

    public static void saveProduct(Product product) {
        saveProducts(java.util.Collections.singletonList(product));
    }

    public static void saveProduct(Product product, ResultListener listener) {
        saveProduct(product);
        listener.onResult(true, product);
    }

    /** The shop's settings (getShopSettings). */
    public static ShopModel getConfig(Realm realm) {
        return getShopSettings(realm);
    }

    public static Product getProduct(Realm realm, String id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    public static Product getProductByHandle(Realm realm, String handle) {
        return realm.where(Product.class).equalTo("handle", handle).findFirst();
    }

    public static CategoryModel getCategory(Realm realm, String id) {
        return realm.where(CategoryModel.class).equalTo("id", id).findFirst();
    }

    public static CategoryModel getCategoryById(Realm realm, String id) {
        return getCategory(realm, id);
    }

    public static CategoryModel getCategoryByHandle(Realm realm, String handle) {
        return realm.where(CategoryModel.class).equalTo("handle", handle).findFirst();
    }

    /** The app config (getAppSettings). */
    public static AppConfig getAppConfig(Realm realm) {
        return getAppSettings(realm);
    }

    /** The app config, which holds the payment options. */
    public static AppConfig getPaymentSettings(Realm realm) {
        return getAppSettings(realm);
    }

    public static Product getProductById(Realm realm, String id) {
        return getProduct(realm, id);
    }

    /** The product the customer is asked to review after an order: the first stored product in the basket, or null. */
    public static Product getProductToReview(Realm realm) {
        // Which product comes first depends on the quantity map's iteration order; each lookup
        // scans every stored product.
        for (String variantId : BelritoApplication.instance.getVariantQuantities().keySet()) {
            Product product = findProductByVariantId(variantId);
            if (product != null) {
                return product;
            }
        }
        return null;
    }

    /** A stored content page by its id, or null. */
    /** A product tab's page, by the id its "__tab" tag names. */
    public static model.PageInfo getProductTab(String id) {
        return getPage(id);
    }

    public static model.PageInfo getPage(String id) {
        return Realm.getDefaultInstance().where(model.PageInfo.class).equalTo("id", id).findFirst();
    }

    /** A stored collection by its id, or null. */
    public static CategoryModel findCategory(Realm realm, String id) {
        return getCategory(realm, id);
    }

    /** A stored collection by its id in the default Realm, or null. */
    public static CategoryModel findCollection(String id) {
        return getCategory(Realm.getDefaultInstance(), id);
    }

    public static CategoryModel getCollection(String id) {
        return findCollection(id);
    }

    /** Every stored collection. */
    public static List<CategoryModel> getCategories(Realm realm) {
        return realm.where(CategoryModel.class).findAll();
    }

    /** The app config, which names the collections the filter screen offers (getFilterIds). */
    public static AppConfig getFilterConfig(Realm realm) {
        return getAppSettings(realm);
    }

    /** The filter screen's collections with the given ids. */
    public static List<CategoryModel> findFilters(Realm realm, List<String> ids) {
        // Realm's in() takes an array; stored collections whose id is not in ids are left out.
        return realm.where(CategoryModel.class).in("id", ids.toArray(new String[0])).findAll();
    }

    /** Every collection, for the filter screen when the config names none. */
    public static List<CategoryModel> findAllFilters(Realm realm) {
        return getCategories(realm);
    }

    /** A stored variant by its storefront id, looked up in the stored products; null when none has it. */
    public static CartItem findVariant(Realm realm, String variantId) {
        // Linear scan over every variant of every product; a null variantId throws at the equals
        // call.
        for (Product product : realm.where(Product.class).findAll()) {
            if (product.getVariants() != null) {
                for (CartItem variant : product.getVariants()) {
                    if (variantId.equals(variant.getId())) {
                        return variant;
                    }
                }
            }
        }
        return null;
    }

    /** The stored product that has the variant, or null. */
    public static Product findProductByVariantId(String variantId) {
        CartItem variant = findVariant(Realm.getDefaultInstance(), variantId);
        // Relies on the variant's product id matching a stored product's id; otherwise the result
        // is null.
        return variant == null ? null : findProduct(variant.getProductId());
    }

    /** The customer's checkout, or null. */
    public static GraphNode.Basket getCheckout() {
        return BelritoApplication.instance.checkout;
    }

    /** Id of the customer's checkout, or null. */
    public static String getCheckoutId() {
        return BelritoApplication.instance.getBasketId();
    }

    /** The basket as checkout line items: each variant with its quantity, in basket order. */
    public static List<GraphNode.LineItemInput> getBasketLineItems() {
        List<GraphNode.LineItemInput> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : BelritoApplication.instance.getVariantQuantities().entrySet()) {
            // Quantity first, then the variant id wrapped for the checkout input.
            items.add(new GraphNode.LineItemInput(entry.getValue(), new CheckoutIdWrapper(entry.getKey())));
        }
        return items;
    }

    /** Stores loaded records (variants, showcase items...), replacing stored ones with the same key. */
    public static void saveResults(List<? extends RealmModel> records) {
        write(Realm.getDefaultInstance(), r -> {
            for (RealmModel record : records) {
                // Each record's type needs a primary key, or copyToRealmOrUpdate throws.
                r.copyToRealmOrUpdate(record);
            }
        });
    }

    public static List<CategoryModel> getFiltersByIds(Realm realm, List<String> ids) {
        return findFilters(realm, ids);
    }

    public static List<CategoryModel> getAllFilters(Realm realm) {
        return findAllFilters(realm);
    }

    /** Replaces the stored showcase tabs with tabs, then tells listener. */
    public static void saveTabs(List<models.TabItem> tabs, ResultListener listener) {
        write(Realm.getDefaultInstance(), r -> {
            // Emptied first, so tabs missing from the new list are gone.
            r.delete(models.TabItem.class);
            for (models.TabItem tab : tabs) {
                r.copyToRealmOrUpdate(tab);
            }
        });
        listener.onResult(true);
    }

    /** Stores a loaded content page, replacing the stored one with the same id. */
    public static void savePageInfo(model.PageInfo page) {
        write(Realm.getDefaultInstance(), r -> r.copyToRealmOrUpdate(page));
    }

    public static void saveVariants(List<? extends RealmModel> variants) {
        saveResults(variants);
    }

    /** The stock display settings (part of the app config). */
    public static AppConfig getStockSettings(Realm realm) {
        return getAppSettings(realm);
    }

    /** The barcode scanner settings (part of the app config). */
    public static AppConfig getScannerSettings(Realm realm) {
        return getAppSettings(realm);
    }

    /** The stored variant (basket line model) with the storefront id, or null. */
    public static models.CartItem findCartItem(Realm realm, String variantId) {
        // Unlike findVariant, the id goes through AppUtils.f first.
        return findVariant(realm, AppUtils.f(variantId));
    }

    /** The shop's settings (getShopSettings) under the name the web clients use. */
    public static ShopModel getStore(Realm realm) { return getShopSettings(realm); }

    /** Stores the customer's access token and its expiry on the logged-in user (made when none is stored). */
    public static void saveAccessToken(Realm realm, String accessToken, java.util.Date expiresAt) {
        write(realm, r -> {
            // Read inside the transaction, so the token lands on the user stored at commit time.
            UserModel user = r.where(UserModel.class).findFirst();
            if (user == null) {
                user = new UserModel();
            }
            user.setAccessToken(accessToken);
            user.setAccessTokenExpiresAt(expiresAt);
            r.copyToRealmOrUpdate(user);
        });
    }

    /** The stored blog articles. */
    public static RealmResults<model.Article> getBlogArticles(Realm realm) {
        return realm.where(model.Article.class).findAll();
    }

    /** Stores loaded blog articles (replacing stored ones with the same id), then reports. */
    public static void saveArticles(List<model.Article> articles, ResultListener listener) {
        saveResults(articles);
        // The listener gets the saved page (BlogArticlesCallback hands it to the blog list).
        io.realm.RealmList<model.Article> page = new io.realm.RealmList<>();
        // An unmanaged list of the caller's articles, not the stored copies.
        page.addAll(articles);
        listener.onResult(true, page);
    }

    /** Stores loaded records (saveResults), then reports. */
    public static void persist(List<? extends RealmModel> records, ResultListener listener) {
        saveResults(records);
        // Always reports true; a failed write throws before this line.
        listener.onResult(true);
    }

    /** Stores loaded records (a showcase's products...), then reports. */
    public static void saveItems(List<? extends RealmModel> items, ResultListener listener) {
        persist(items, listener);
    }

    /** Stores a loaded page of collections, then reports (loadProducts). */
    public static void saveCollections(List<CategoryModel> collections, ResultListener listener) {
        loadProducts(collections, listener);
    }

    /** The product display settings (part of the app config). */
    public static AppConfig getDisplayConfig(Realm realm) {
        return getAppSettings(realm);
    }

    /** The search settings (part of the app config). */
    public static AppConfig getSearchConfig(Realm realm) {
        return getAppSettings(realm);
    }
}
