/*
 * Drives app start-up and also holds static request helpers that start-up screens call. The
 * constructor captures the launch parameters. refreshLocalState rebuilds the product-id lists on
 * the application singleton and then calls authenticate. On success, authenticate chains into
 * fetchInitialData, whose result goes to InitialDataCallback. applyInitialData checks initial
 * data, storeInitialData saves it, and buildMenus and translateMenuItems prepare the menus.
 * onAppOpen sends open analytics and starts the home or login screen. All of these share the
 * static appContext, shared preferences, the default Realm and fields of the application
 * singleton. Each network section gets one retry through shouldRetry.
 */
package app.shopify;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import c2.a_2$a;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.belrito.BuildConfig;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;

import events.InitialDataLoadedEvent;
import events.ItemSelectedEvent;
import filters.SearchFilter;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.LocationEndpointsApi;
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.api.ShowcaseEndpointsApi;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.ApplicationMessage;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.CartWidgetConfigDto;
import io.swagger.client.model.CartWidgetDto;
import io.swagger.client.model.CartWidgetSectionDto;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;
import io.swagger.client.model.DiscountCode;
import io.swagger.client.model.ForceUpdate;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.InstalmentConfigDto;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.MarketingPermission;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.NotificationOfflineDTO;
import io.swagger.client.model.PaymentOptionDTO;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.ThemeConfigDTO;
import models.AnalyticsEvent;
import models.AppConfig;
import models.AppMessage;
import models.Attribute;
import models.CartWidget;
import models.CartWidgetConfig;
import models.CartWidgetSection;
import models.CategoryModel;
import models.CollectionRequest;
import models.DiscountCodeModel;
import model.FeatureFlags;
import models.ForceUpdateModel;
import models.LanguageOption;
import models.LinkItem;
import models.MarketingPermissionModel;
import models.MenuItem;
import models.OfflineNotification;
import models.PaymentOption;
import model.Product;
import models.ProductFilter;
import models.ShowcaseModel;
import models.ShowcaseItem;
import models.ShopModel;
import models.TabCollection;
import models.TabEntry;
import models.TabItem;
import models.Tag;
import models.ThemeModel;
import models.UserModel;
import com.belrito.R;
import tasks.MainThreadTask;
import tasks.MessageErrorTask;
import tasks.RetryAction;
import analytics.AnalyticsTracker;
import analytics.AnalyticsManager;
import analytics.AppUtils;
import analytics.BitmapLoadTarget;
import analytics.DialogHelper;
import analytics.ItemsLoadedCallback;
import analytics.JsonListUpdateCallback;
import analytics.JsonUpdateCallback;
import analytics.LanguageListCallback;
import analytics.JsonPostRequest;
import analytics.MainThreadCallback3;
import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.RequestListener;
import app.shopify.ResultCallback;
import analytics.ToggleCallback;
import analytics.TranslationHelper;
import analytics.ListCallbackRunnable;
import analytics.WeglotErrorListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/**
 * Each instance belongs to one start-up run. Launch values, retry counters and loaded section
 * names live on the instance. Most data the steps produce goes to the application singleton, the
 * default Realm or shared preferences, where other screens read it.
 */
public class AppBootstrap {

    /**
     * Taken from the constructor argument only when pushEnabled was passed as non-null; otherwise
     * it stays false. onAppOpen forwards it as the abandonCart intent extra.
     */
    public boolean abandonCart = false;
    public final String shopCode;
    /**
     * Stays null unless the constructor received a non-empty URL. onAppOpen passes it unchanged to
     * the next screen as the launchUrl extra.
     */
    public String launchUrl;
    public String productId;
    public String categoryId;
    public String shopifyProductId;
    public String shopifyVariantId;
    /**
     * Null when the constructor received null. onAppOpen reads it to decide whether push-open
     * analytics and the notification read call are sent.
     */
    public Boolean pushEnabled;
    /**
     * Static, so the context of the most recently constructed instance wins. onAppOpen casts it to
     * Activity and authenticate casts it to RequestListener, so it must be a start-up activity
     * that implements that interface.
     */
    public static Context appContext;
    public final SharedPreferences prefs;
    /**
     * A single editor taken in the constructor. onAppOpen reuses it for the firstDownload and
     * isFirstEnterSuccess flags and writes each with commit, so the value is on disk before the
     * next screen starts.
     */
    public final SharedPreferences.Editor prefsEditor;
    /**
     * The default Realm instance from the constructing thread. Realm instances are bound to the
     * thread that opened them, so storeInitialData's write of the app config must run on that
     * thread.
     */
    public final Realm realm;
    /**
     * Starts empty and receives the constructor's categoryId only when it is non-null.
     */
    public final ArrayList<String> categoryIds;
    public final ArrayList<String> sectionKeys;
    /**
     * Created lazily by shouldRetry. refreshLocalState sets it back to null, which gives every
     * section one fresh retry on the next run.
     */
    public HashMap<String, Integer> retryCounts;
    /**
     * Receives failures with a RetryAction through notifyFailure, the onCancel at the start of
     * refreshLocalState, and onRetry after the outdated-version dialog. refreshLocalState calls it
     * without a null check.
     */
    public RequestListener callback;
    /**
     * Names of sections already requested in this run. Only refreshLocalState creates it, so
     * fetchShowcases and fetchReviews must run after that method.
     */
    public ArrayList<String> loadedSections;

    /**
     * Stores the launch parameters and also writes the device locale and shop code where other
     * code reads them. Optional ids passed as null keep their default of null. The same shared
     * preferences object becomes prefs, and prefsEditor is its single editor.
     */
    public AppBootstrap(
            Context context,
            String shopCode,
            @Nullable String productId,
            @Nullable String categoryId,
            @Nullable String shopifyProductId,
            @Nullable String shopifyVariantId,
            @Nullable Boolean pushEnabled,
            boolean abandonCart,
            String launchUrl,
            RequestListener callback
    ) {
        this.callback = callback;
        appContext = context;
        Locale locale;
        // From API 24, a locale list exists and its first entry is the preferred locale. Older
        // versions only expose the single deprecated locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = BelritoApplication.instance.getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            locale = BelritoApplication.instance.getResources().getConfiguration().locale;
        }
        // Saved as language and country joined by a hyphen, for example en-US for English in the
        // United States. commit writes synchronously, so readers later in start-up already see the
        // value.
        BelritoApplication.instance.sharedPreferences.edit().putString("defaultLocale",locale.getLanguage() + "-" + locale.getCountry()).commit();

        long apiStartTime = System.currentTimeMillis();
        this.shopCode = shopCode;
        if(!TextUtils.isEmpty(launchUrl)){
            this.launchUrl = launchUrl;
        }
        if(productId != null){
            this.productId = productId;
        }
        if(shopifyProductId != null){
            this.shopifyProductId = shopifyProductId;
        }
        if(shopifyVariantId != null){
            this.shopifyVariantId = shopifyVariantId;
        }
        if(pushEnabled != null){
            this.pushEnabled = pushEnabled;
            this.abandonCart = abandonCart; 
        }
        // The application singleton also keeps the shop code, so code without a reference to this
        // instance can read it.
        BelritoApplication.instance.shopCode = shopCode;
        prefs = BelritoApplication.instance.sharedPreferences;
        prefsEditor = prefs.edit();

        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
        // Taken on the constructing thread. storeInitialData later writes the app config through
        // this same instance.
        realm = Realm.getDefaultInstance();
        sectionKeys = new ArrayList<>();
        categoryIds = new ArrayList<>();
        // categoryId is assigned even when null, unlike the other optional ids. Because fields
        // default to null, the result is the same. The list only gets an entry for a real id.
        this.categoryId = categoryId;
        if(categoryId != null){
            categoryIds.add(categoryId);
        }
    }
    
    /**
     * Posts an ItemSelectedEvent only when items is non-null and index is below its size. The
     * event carries the index and that showcase's id. With 3 items, index 2 posts and index 3
     * posts nothing.
     */
    public static void postSelectedItem(int index, List<ShowcaseModel> items) {
        if(items != null && items.size() > index) {
            EventBus.getDefault().post(new ItemSelectedEvent(index, items.get(index).getId()));
        }
    }

    /**
     * Forwards the failure to the listener together with a RetryAction built on the same instance,
     * so the listener can restart this run. With no listener set, the failure is dropped without
     * notice.
     */
    public static void notifyFailure(
        AppBootstrap self, Exception exception, int responseCode
    ) {
        if (self.callback != null) {
            self.callback.onFailure(
                self, exception, responseCode, new RetryAction(self)
            );       
        }
    }

    /**
     * Requests the initial config for the current language code. With no auth token, no request is
     * made; an InitialDataParser with a fresh ApiException and the given code is posted to the
     * main looper, so the failure handling still runs on the UI thread. An exception while
     * building the request is caught and nothing else happens.
     */
    public static void fetchInitialData(AppBootstrap self, int responseCode) {
        try {
            if (TextUtils.isEmpty(BelritoApplication.instance.authToken)) {
                ApiException exception = new ApiException();
                new Handler(Looper.getMainLooper()).post(new InitialDataParser(self, exception, responseCode));
            } else {
                final ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient);
                // Attaches the stored auth token to the shared API client before the call is made.
                BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
                
                // A fresh random id is sent as the request-id header and also handed to
                // InitialDataCallback, so log entries for this call can be matched.
                final String requestId = UUID.randomUUID().toString();
                api.a.b.put("x-shopney-request-id", requestId);
                api.d(AppUtils.getLanguageCode(), new InitialDataCallback(self, requestId));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the GraphQL query from the n3.n0_2.i writer through the application's graph client. The
     * response goes to a MainThreadDispatcher built with this instance, the same writer and mode
     * 1.
     */
    public static void loadShowcaseData(AppBootstrap self) {
        final graph.GraphNode.GraphQLWriter writer = graph.GraphNode.query(n3.n0_2.i);
        graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(writer);
        MainThreadDispatcher shopifyListener = new MainThreadDispatcher(self, writer, 1);
        shopifyRequest.e(shopifyListener);
    }

    /**
     * Asks the app server to enable one product by id. On error, the request and its id are logged
     * with the endpoint path, then callback gets false. Any success response gives true. Upload
     * and download progress calls are ignored.
     */
    public static void enableProductById(String _productId, ResultCallback callback) {
        try {
            final IntegrationEndpointsApi api = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
            final ProductToEnableByIdDto productToEnableById = new ProductToEnableByIdDto();
            final String requestId = UUID.randomUUID().toString();
            api.a.b.put("x-shopney-request-id", requestId);
            productToEnableById.a(_productId);
            api.d(productToEnableById, new ApiCallback<Void>() {
                @Override
                public void a(
                    ApiException exception, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    RequestErrorLogger.logRequestError(productToEnableById, exception,"AppServer", "/api/integration/mobileZakekeEnableById",requestId);
                    callback.onComplete(false);
                }
                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {}
                @Override
                public void c(
                    Void result, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    callback.onComplete(true);
                }
                @Override
                public void d(long bytesRead, long contentLength, boolean done) {}
            });

        } catch (Exception e) {
        }
    }
    /**
     * Searches products for filter and hands the response to ShopifyProductsCallback with the
     * activity, callback, bundled results and the sort used. A null productFilter becomes
     * relevance order, not reversed. A caller's filter is used exactly as given.
     */
    public static void searchProducts(
        Activity activity,
        @Nullable String filter,
        ProductFilter productFilter,
        ItemsLoadedCallback itemsLoadedCallback,
        @Nullable RealmList<Product> bundledResults
    ){
        if (productFilter==null){
            productFilter = new ProductFilter();
            productFilter.reverse=false;
            productFilter.sortKey= graph.GraphNode.ProductSortKeys.RELEVANCE;
        }
        final ProductFilter finalProductFilter = productFilter;
        graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
            AppUtils.getQueryDirectives(),
            new ProductSearchQuery(finalProductFilter, filter)
        );
        graph.GraphCall gqlRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
        ShopifyProductsCallback gqlListener = new ShopifyProductsCallback(
            gqlQuery,activity, itemsLoadedCallback,bundledResults,finalProductFilter
        );
        gqlRequest.e(gqlListener);

    }
    /**
     * Fetches one collection's products for the request and keywords. The listener gets the shared
     * productsLoaded flag, the collected list and the model map, so several of these calls can
     * fill the same containers. The request's nested filter supplies the sort direction and key
     * and must be non-null.
     */
    public static void loadProductDetails(
        final AtomicBoolean productsLoaded,
        final List<ShowcaseModel> collectedProducts,
        HashMap<ShowcaseModel, RealmList<ShowcaseItem>> productModels,
        ResultCallback callback,
        CollectionRequest filter,
        RealmList<Product> bundledResults,
        String keywords
    ) {
        final graph.GraphNode.GraphQLWriter query = graph.GraphNode.query(
            AppUtils.getQueryDirectives(),
            new CollectionProductsQuery(
                filter.a,
                filter.h,
                keywords,
                filter.i.reverse,
                filter.i.sortKey
            )
        );

        graph.GraphCall request = BelritoApplication.instance.getGraphClient().c(query);
        ProductsMainThreadCallback shopifyListener = new ProductsMainThreadCallback(
            query,productsLoaded, callback,bundledResults,filter,collectedProducts, productModels
        );
        request.e(shopifyListener);

    }


    /**
     * Loads application messages using the stored token. The error and the list are both posted to
     * the main looper: errors through MessageErrorTask with the request id and mode 2, lists
     * through AppMessagesTask. The listener therefore always runs on the UI thread.
     */
    public static void fetchAppMessages(final ResultListener listener) {

        try {
            final ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient);
            BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
            final String requestId = UUID.randomUUID().toString();
            api.c(new ApiCallback() {
                @Override
                public void a(
                    ApiException exception, int responseCode, Map responseHeaders
                ) {
                    new Handler(Looper.getMainLooper()).post(
                        new MessageErrorTask(exception, requestId, listener, 2)
                    );
                }
                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {}

                @Override
                public void c(
                    Object result, int responseCode, Map responseHeaders
                ) {
                    // The callback here is untyped, so the result is cast to a raw List before
                    // being handed to AppMessagesTask.
                    List messages = (List) result;
                    new Handler(Looper.getMainLooper())
                            .post(new AppMessagesTask(listener, messages));
                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Loads a collection's products by handle, paging from the cursor after. Each SearchFilter is
     * first converted into a GraphQL product filter. The listener receives the original filters
     * too, together with handle, sort and bundled results.
     */
    public static void searchWithFilters(
        Activity activity,
        @Nullable String after,
        @Nullable String handle,
        ItemsLoadedCallback callback,
        ProductFilter productFilter,
        @Nullable RealmList<Product> bundledResults,
        ArrayList<SearchFilter> filters
    ) {
        // Every SearchFilter adds exactly one GraphQL filter. If its key is null or matches none
        // of the prefixes below, that filter has no field set.
        ArrayList<graph.GraphNode.ProductFilter> shopifyFilters = new ArrayList<>();

        if(filters != null) {
            for (SearchFilter renderedFilter : filters) {
                graph.GraphNode.ProductFilter shopifyFilter = new graph.GraphNode.ProductFilter();

                // Availability is matched on the exact key. The value passes through
                // Boolean.valueOf, so only a case-insensitive true gives true and anything else
                // gives false.
                if (!(renderedFilter.k == null) && renderedFilter.k.equals("filter.v.availability")) {
                    shopifyFilter.a = graphql.Input.value(
                        Boolean.valueOf(renderedFilter.h)
                    );
                }

                // Price values are text of the form min:max, so 10:50 gives a range of 10.0 to
                // 50.0. Both parts must be present and numeric, otherwise split or parseDouble
                // throws out of this method.
                if (!(renderedFilter.k == null) && renderedFilter.k.equals("filter.v.price")) {
                    graph.GraphNode.PriceRangeFilter shopifyLabels = new graph.GraphNode.PriceRangeFilter();
                    String[] labels = renderedFilter.h.split(":");
                    shopifyLabels.a = graphql.Input.value(
                        Double.parseDouble(labels[0])
                    );
                    shopifyLabels.h = graphql.Input.value(
                        Double.parseDouble(labels[1])
                    );
                    shopifyFilter.k = graphql.Input.value(
                        shopifyLabels
                    );
                }

                // Keys starting with filter.v.option build a variant option filter from the
                // SearchFilter's i and h values.
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.v.option")) {
                    shopifyFilter.h = graphql.Input.value(
                        new graph.GraphNode.VariantOptionFilter(renderedFilter.i, renderedFilter.h)
                    );
                }

                // Metafield keys pass the filter's l, i and h values to MetafieldFilter in that
                // order. The filter.p.m form sets field l and the filter.v.m form sets field m.
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.m")) {
                    shopifyFilter.l = graphql.Input.value(
                        new graph.GraphNode.MetafieldFilter(renderedFilter.l, renderedFilter.i, renderedFilter.h)
                    );
                }
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.v.m")) {
                    shopifyFilter.m = graphql.Input.value(
                        new graph.GraphNode.MetafieldFilter(renderedFilter.l, renderedFilter.i, renderedFilter.h)
                    );
                }

                // Vendor, tag and product type each copy the raw value h into their own field (j,
                // n and i). A key can match several prefixes, and every matching branch sets its
                // field.
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.vendor")) {
                    shopifyFilter.j = graphql.Input.value(
                        renderedFilter.h
                    );
                }
                
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.tag")) {
                    shopifyFilter.n = graphql.Input.value(
                            renderedFilter.h
                    );
                }
                
                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.product_type")) {
                    shopifyFilter.i = graphql.Input.value(
                        renderedFilter.h
                    );
                }
                shopifyFilters.add(shopifyFilter);
            }
        }

        // With no caller filter, the collection's default order is used, not reversed, and b(true)
        // is set on the new filter. The same object goes to the query writer and to the listener.
        final ProductFilter finalProductFilter;
        if (productFilter == null) {
            finalProductFilter = new ProductFilter();
            finalProductFilter.sortKey = graph.GraphNode.ProductCollectionSortKeys.COLLECTION_DEFAULT;
            finalProductFilter.reverse = false;
            finalProductFilter.b(true);
        } else {
            finalProductFilter = productFilter;
        }
        final graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
            AppUtils.getQueryDirectives(),
            new NodeWriter(
                handle,
                shopifyFilters,
                after,
                finalProductFilter
            )
        );
        graph.GraphCall gqlRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
        CategoryProductsHandler2 gqlListener = new CategoryProductsHandler2(
            gqlQuery, callback,activity,bundledResults,handle, finalProductFilter,filters
        );
        gqlRequest.e(gqlListener);
    }
    /**
     * Queries a single product by id. ResultDispatcher, built with the writer and mode 1, passes
     * the outcome to callback.
     */
    public static void fetchProduct(String productId, ToggleCallback callback) {
        final graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
            AppUtils.getQueryDirectives(),
            new ProductQuery(
                productId
            )
        );

        graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
        
        ResultDispatcher shopifyListener = new ResultDispatcher(gqlQuery, callback, 1);
        shopifyRequest.e(shopifyListener);
    }

    /**
     * Builds the query from the wrapped id with the i3.l_2 writer. MainThreadResponder hands the
     * response to callback.
     */
    public static void fetchVariant(
        graphql.CheckoutIdWrapper variant,
        ToggleCallback callback
    ) {
        graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
            AppUtils.getQueryDirectives(),
            new i3.l_2(variant)
        );
        graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
        MainThreadResponder shopifyListener = new MainThreadResponder(
            gqlQuery, callback
        );
        shopifyRequest.e(shopifyListener);
    }

    /**
     * Loads products for a list of wrapped ids. A null or empty list is replaced by wrapping every
     * string in the application's d0 list. If that is also empty, the application is refreshed and
     * callback gets true at once, with no request.
     */
    public static void fetchProductsInBatches(ToggleCallback callback,  ArrayList<graphql.CheckoutIdWrapper> ids) {
        ArrayList<graphql.CheckoutIdWrapper> variantHandles = new ArrayList<>();
        if(ids == null || ids.size() <= 0){
            if(BelritoApplication.instance.d0 != null && BelritoApplication.instance.d0.size() > 0){
                for(String handle : BelritoApplication.instance.d0){
                    variantHandles.add(new graphql.CheckoutIdWrapper(handle));
                }
            }
            ids = variantHandles;
        }
        if (ids.size() > 0 ) {
            // Large id lists are split into several requests
            if(ids.size() > 50){
                // Batch sizes are evened out. For 120 ids: 120 / 50 = 2 with remainder 20, so
                // there are 3 batches of 120 / 3 = 40, giving slices 0–40, 40–80 and 80–120. The
                // last slice always ends at the list's end and absorbs the division remainder: 149
                // ids give slices of 49, 49 and 51.
                int batchSize = 50;
                int batches = ids.size() / batchSize;
                if(ids.size() % batchSize > 0){
                    batches++;
                }
                int decentBatchSize = ids.size() / batches;
                // One counter is shared by every batch listener, and each listener also receives
                // the total batch count.
                AtomicInteger batchCount = new AtomicInteger();

                for(int i = 0; i < batches; i++){
                    // subList returns views backed by ids, not copies, so ids must not be changed
                    // structurally while the batch queries still use these views.
                    List<graphql.CheckoutIdWrapper> batchedIds = ids.subList(
                            i * decentBatchSize,
                            i == batches - 1 ? ids.size() : Math.min(decentBatchSize * (i + 1), ids.size())
                    );
                    graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
                        AppUtils.getQueryDirectives(),
                        new ShopifyRequestCallback(batchedIds, 1)
                    );
                    graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
                    IndexedPostCallback shopifyListener = new IndexedPostCallback(
                            gqlQuery, batchCount, batches, callback
                    );
                    shopifyRequest.e(shopifyListener);
                }
            } else {
                // Fifty ids or fewer go in one query built by the f_2 writer.
                // MainThreadResultPoster delivers the response to callback.
                graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
                    AppUtils.getQueryDirectives(),
                    new androidx.constraintlayout.core.state.f_2(ids)
                );
                graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
                MainThreadResultPoster shopifyListener = new MainThreadResultPoster(gqlQuery, callback);
                shopifyRequest.e(shopifyListener);
            }
        } else {
            BelritoApplication.instance.refresh();
            callback.onResult(true);
        }
    }

    /**
     * Searches products by title and tags. When neither yields query text, it falls back to a
     * collection listing for categoryId. With no text and no category, nothing is requested and
     * callback is never called. Filters are converted the same way as in searchWithFilters.
     */
    public static void searchByTitleAndTags(
        Activity activity,
        String productName,
        @Nullable String categoryId,
        @Nullable List<String> tags,
        @Nullable String after,
        ProductFilter productFilter,
        ItemsLoadedCallback callback,
        @Nullable RealmList<Product> bundledResults,
        @Nullable ArrayList<SearchFilter> filters
    ) {
        ArrayList<graph.GraphNode.ProductFilter> shopifyFilters = new ArrayList<>();
        if(filters != null) {
            for(SearchFilter renderedFilter : filters) {
                graph.GraphNode.ProductFilter shopifyFilter = new graph.GraphNode.ProductFilter();
                if (!(renderedFilter.k == null) && renderedFilter.k.equals("filter.v.availability")) {
                    shopifyFilter.a = graphql.Input.value(
                        Boolean.valueOf(renderedFilter.h)
                    );
                }

                if (!(renderedFilter.k == null) && renderedFilter.k.equals("filter.v.price")) {
                    graph.GraphNode.PriceRangeFilter shopifyLabels = new graph.GraphNode.PriceRangeFilter();
                    String[] labels = renderedFilter.h.split(":");
                    shopifyLabels.a = graphql.Input.value(
                        Double.parseDouble(labels[0])
                    );
                    shopifyLabels.h = graphql.Input.value(
                        Double.parseDouble(labels[1])
                    );
                    shopifyFilter.k = graphql.Input.value(
                        shopifyLabels
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.v.option")) {
                    shopifyFilter.h = graphql.Input.value(
                        new graph.GraphNode.VariantOptionFilter(renderedFilter.i, renderedFilter.h)
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.m")) {
                    shopifyFilter.l = graphql.Input.value(
                        new graph.GraphNode.MetafieldFilter(renderedFilter.l, renderedFilter.i, renderedFilter.h)
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.v.m")) {
                    shopifyFilter.m = graphql.Input.value(
                        new graph.GraphNode.MetafieldFilter(renderedFilter.l, renderedFilter.i, renderedFilter.h)
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.vendor")) {
                    shopifyFilter.j = graphql.Input.value(
                        renderedFilter.h
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.tag")) {
                    shopifyFilter.n = graphql.Input.value(
                        renderedFilter.h
                    );
                }

                if(!(renderedFilter.k == null) && renderedFilter.k.startsWith("filter.p.product_type")) {
                    shopifyFilter.i = graphql.Input.value(
                        renderedFilter.h
                    );
                }
                shopifyFilters.add(shopifyFilter);
            }
        }
        String queryString = productName;
        // Example with an empty title and tags a and b: the text grows to "tag:a AND tag:b AND ",
        // and the substring removes the trailing five characters " AND ", leaving tag:a AND tag:b.
        if(TextUtils.isEmpty(productName) && tags != null &&  tags.size() > 0){
            for(String tag : tags){
                queryString += "tag:" + tag + " AND ";
            }
            queryString = queryString.substring(0, queryString.length()-5);
        } else if(!TextUtils.isEmpty(productName) && tags != null &&  tags.size() > 0){
            // With both a title and tags, the title gets a field prefix: title shirt with tag a
            // gives title:shirt AND tag:a. A title without tags is sent exactly as typed.
            String tagText = "";
            for(String tag : tags){
                tagText += " AND tag:" + tag;
            }
            queryString = "title:"+ productName + tagText;
        }

        if(!TextUtils.isEmpty(queryString)) {
            // A default filter is created only for text searches: relevance order, not reversed,
            // labelled with the first entry of the search sort list. Because the key is always
            // RELEVANCE here, the PRICE case does not apply to this new filter.
            if (productFilter == null) {
                productFilter = new ProductFilter();
                productFilter.sortKey = graph.GraphNode.SearchSortKeys.RELEVANCE;
                productFilter.reverse = false;
                String[] items = BelritoApplication.instance.getResources().getStringArray(R.array.search_sort_list);
                switch (productFilter.sortKey.toString()) {

                    case "RELEVANCE":
                        if (!productFilter.reverse) {
                            productFilter.label = items[0];
                        }
                        break;
                    case "PRICE":
                        if (!productFilter.reverse) {
                            productFilter.label = items[1];
                        }
                        else {
                            productFilter.label = items[2];
                        }
                        break;
                }
            }

            // Restricts the search results to the PRODUCT type only.
            ArrayList<graph.GraphNode.SearchType> types = new ArrayList<graph.GraphNode.SearchType>();
            types.add(graph.GraphNode.SearchType.PRODUCT);

            final graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
                AppUtils.getQueryDirectives(),
                new ProductSearchQuery(
                    queryString,
                    productFilter,
                    after,
                    types,
                    shopifyFilters
                )
            );
            graph.GraphCall gqlRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
            ProductSearchCallback gqlListener = new ProductSearchCallback(
                gqlQuery, activity,callback,bundledResults, queryString, categoryId, tags, productFilter
            );
            gqlRequest.e(gqlListener);
        } else if(!TextUtils.isEmpty(categoryId)){
            // The fallback passes no bundled results and no filters, so the caller's filters are
            // not used on this path.
            searchWithFilters(
                activity,
                after,
                categoryId,
                callback,
                productFilter,
                null,
                null
            );
        }
    }
    /**
     * Asks the server to convert 1.0 of the store currency into the currency chosen in
     * FeatureFlags. On success, the returned rate is saved as a float in shared preferences, then
     * callback gets true. On error, the request is logged and callback gets false.
     */
    public static void fetchCurrencyRate(final ResultCallback callback) {
        try {
            final CurrencyRateDto currencyDto = new CurrencyRateDto();
            currencyDto.a(1.0);
            currencyDto.b(BelritoApplication.instance.getStoreConfig().currencyCode.toUpperCase(new Locale("en")));
            currencyDto.c(FeatureFlags.getCurrencyCode().toUpperCase(new Locale("en")));
            final LocationEndpointsApi api = new LocationEndpointsApi(BelritoApplication.instance.apiClient);
            final String requestId = UUID.randomUUID().toString();
            api.a.b.put("x-shopney-request-id", requestId);
            api.a.l(BelritoApplication.instance.authToken);
            api.a(currencyDto, new ApiCallback<CurrencyRateResponseDto>() {

                @Override
                public void a(
                    ApiException exception, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    RequestErrorLogger.logRequestError(currencyDto, exception,"AppServer", "/api/location/currency/rate",requestId);
                    callback.onComplete(false);
                }

                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {}

                @Override
                public void c(
                    CurrencyRateResponseDto result, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    // The Double rate is narrowed to float for storage, which keeps only about
                    // seven significant digits.
                    Double currencyRate = result.a();
                    BelritoApplication.instance.sharedPreferences.edit().putFloat("shopneyMCCurrencyRate", currencyRate.floatValue()).commit();
                    callback.onComplete(true);
                }

                @Override
                public void d(long bytesRead, long contentLength, boolean done) {
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Casts the response to a success result and checks only the first GraphQL error. It returns
     * true when that message contains Access denied, and false when there are no errors. Any other
     * response type makes the cast throw.
     */
    public static boolean isAccessDenied(graph.QueryResult<? extends graph.GraphNode.ProductList> response) {
        graph.QueryResult.QuerySuccess graphResponse = (graph.QueryResult.QuerySuccess) response;
        return graphResponse.a.c.size()>0 &&
                ((graphql.GraphError) graphResponse.a.c.get(0)).a.contains("Access denied");
    }

    /**
     * Queries content for id with the p2.d_2 writer and mode 6. CollectionsLoadHandler receives
     * the callback, the list of category models to fill, and the context.
     */
    public static void fetchPageContent(Context context, String id, ResultCallback callback, ArrayList<CategoryModel> categoryModels) {

        graph.GraphNode.GraphQLWriter gqlQuery = graph.GraphNode.query(
                AppUtils.getQueryDirectives(),
                new p2.d_2(id,6)
        );
        graph.GraphCall shopifyRequest = BelritoApplication.instance.getGraphClient().c(gqlQuery);
        CollectionsLoadHandler shopifyListener = new CollectionsLoadHandler(gqlQuery, callback,categoryModels, context);
        shopifyRequest.e(shopifyListener);
    }

    /**
     * Requests loyalty credentials with the signed-in user's email and id. With no current user or
     * an empty id, nothing is sent and listener is never called. A success with a non-empty first
     * value stores both returned values on the application's T and U fields and reports true;
     * anything else reports false.
     */
    public static void initLoyaltyLion(final ResultListener listener) {
        try {
            if (ProductRepository.getCurrentUser(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getId())) {
                final LoyaltyIntegrationEndpointsApi api = new LoyaltyIntegrationEndpointsApi(BelritoApplication.instance.apiClient);
                BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
                final LoyaltyLionInitRequestDTO request = new LoyaltyLionInitRequestDTO();
                request.a(ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getEmail());
                request.b(ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getId());
                final String requestId = UUID.randomUUID().toString();
                api.a.b.put("x-shopney-request-id", requestId);
                api.b(request, new ApiCallback<LoyaltyLionCredentialDTO>() {
                    @Override
                    public void a(
                        ApiException exception, int responseCode, Map<String, List<String>> responseHeaders
                    ) {
                        RequestErrorLogger.logRequestError(request, exception,"AppServer", "/api/integration/loyalty/loyaltylion/init",requestId);
                        listener.onResult(false);
                    }
                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {}

                    @Override
                    public void c(
                        LoyaltyLionCredentialDTO result, int responseCode, Map<String, List<String>> responseHeaders
                    ) {
                        if (result != null && !TextUtils.isEmpty(result.a())) {
                            BelritoApplication.instance.T = result.a();
                            BelritoApplication.instance.U = result.b();
                            listener.onResult(true);
                        } else {
                            listener.onResult(false);
                        }
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same signed-in guard as initLoyaltyLion but sends only the user id. A non-empty
     * returned value is stored on the application's T field and also passed to listener as an
     * extra argument after true.
     */
    public static void initSmileLoyalty(final ResultListener listener) {
        try {
            if (ProductRepository.getCurrentUser(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getId())) {
                final LoyaltyIntegrationEndpointsApi api = new LoyaltyIntegrationEndpointsApi(BelritoApplication.instance.apiClient);
                BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
                final SmileInitDTO request = new SmileInitDTO();
                request.a(ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getId());
                final String requestId = UUID.randomUUID().toString();
                api.a.b.put("x-shopney-request-id", requestId);
                api.a(request, new ApiCallback<SmileCredentialDTO>() {
                    @Override
                    public void a(
                        ApiException exception, int responseCode, Map<String, List<String>> responseHeaders
                    ) {
                        RequestErrorLogger.logRequestError(request, exception,"AppServer", "/api/integration/loyalty/smile/init",requestId);
                        listener.onResult(false);
                    }
                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {}

                    @Override
                    public void c(
                        SmileCredentialDTO result, int responseCode, Map<String, List<String>> responseHeaders
                    ) {
                        if (result != null && !TextUtils.isEmpty(result.a())) {
                            BelritoApplication.instance.T = result.a();
                            listener.onResult(true, result.a());
                        } else {
                            listener.onResult(false);
                        }
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts MainThreadTask with this instance and mode 3 to the main looper, so it can be called
     * from any thread.
     */
    public final void postUpdate() {
        new Handler(Looper.getMainLooper())
                .post(new MainThreadTask(this, 3));
    }

    /**
     * Sends push-open and app-open analytics and records the first download once. It then builds
     * the next screen's intent with all launch extras, starts it, and finishes the start-up
     * activity. Each tracker runs only when its feature flag is on.
     */
    @SuppressLint("MissingPermission")
    public final void onAppOpen() {
        // For a push launch, the opened target is chosen in this order: shopifyProductId, then
        // productId (both PRODUCT), then categoryId (CATEGORY). If none is set, the push token is
        // reported as TEXT.
        if (pushEnabled) {
            if(!TextUtils.isEmpty(shopifyProductId)){
                AnalyticsTracker.getInstance().trackPushNotificationOpened(shopifyProductId, "PRODUCT");
            } else if(!TextUtils.isEmpty(productId)){
                AnalyticsTracker.getInstance().trackPushNotificationOpened(productId, "PRODUCT");
            } else if(!TextUtils.isEmpty(categoryId)){
                AnalyticsTracker.getInstance().trackPushNotificationOpened(categoryId, "CATEGORY");
            } else {
                AnalyticsTracker.getInstance().trackPushNotificationOpened(BelritoApplication.instance.pushId, "TEXT");
            }
            final NotificationEndpointsApi api = new NotificationEndpointsApi(BelritoApplication.instance.apiClient);
            BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);

            final String requestId = UUID.randomUUID().toString();
            api.a.b.put("x-shopney-request-id", requestId);

            // The read call to the notification endpoint is sent only when a push token exists.
            // NotificationReadCallback gets this instance, the token and the request id. A
            // synchronous exception from the call is dropped.
            String fcmToken = BelritoApplication.instance.pushId;
            if (fcmToken != null && !TextUtils.isEmpty(fcmToken)) {
                try {
                    api.d(
                        fcmToken,
                        new NotificationReadCallback(this, fcmToken, requestId)
                    );
                } catch (Exception e) {
                }
            }
        }

        // The session analytics identify call runs only for a signed-in user with a non-empty id.
        if (FeatureFlags.isTrackerEnabled("uxcam")) {
            UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
            if (user != null && !TextUtils.isEmpty(user.getId())) {
                ecommerce.EcommerceTracking.identify(user.getId());
            }
        }

        // Download analytics run only while firstDownload is false, that is on the first open. The
        // flag is committed at the end of this block, so if the process stops inside the block,
        // the events repeat on the next open.
        if (!prefs.getBoolean("firstDownload", false)) {
            AnalyticsTracker.getInstance();
            AnalyticsManager downloadTracker = AnalyticsManager.getInstance();
            AnalyticsEvent downloadEvent = downloadTracker.event;
            downloadEvent.action = AnalyticsEvent.EventType.DOWNLOAD.toString();
            downloadEvent.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
            downloadEvent.platform = "ANDROID";
            downloadEvent.label = null;
            downloadTracker.dispatchEvent(downloadEvent);

            AnalyticsManager.getInstance();
            if (FeatureFlags.isTrackerEnabled("uxcam")) {
                HashMap downloadParams = androidx.constraintlayout.core.state.l_2.a("entity", "app");
                ecommerce.EcommerceTracking.getPageTracker().trackEvent("app_download", downloadParams);
            }

            AnalyticsManager installTracker = AnalyticsManager.getInstance();
            if (installTracker.isMatomoEnabled()) {
                yf.c trackerConfig = installTracker.visitVariables;
                ag.f_2 reporter = new ag.f_2(trackerConfig);
                ag.c.a_2.a_3 reportOptions = new ag.c.a_2.a_3();
                yf.d_2 trackerContext = installTracker.matomoTracker;
                ag.c installReporter = new ag.c(trackerContext);
                yf.c reporterConfig = reporter.a;
                // The key has the form downloaded:package:version. When the version name is null,
                // the version code is used, so a build with version code 12 and no name gives
                // downloaded:package:12.
                StringBuilder builder = android.support.v4.media.e_2.b("downloaded:").append(installReporter.g.packageName)
                        .append(":");
                String versionName = installReporter.f;
                String downloadKey = builder.append(versionName == null ? Integer.toString(installReporter.g.versionCode) : versionName).toString();
                // The download is reported only once per package version
                synchronized (installReporter.b) {
                    if (!installReporter.d.getBoolean(downloadKey, false)) {
                        installReporter.d.edit().putBoolean(downloadKey, true).apply();
                        installReporter.a(reporterConfig, reportOptions);
                    }
                }
            }

            // commit makes the first-download flag durable at once. welcomePush is reset to false
            // with an asynchronous apply.
            prefsEditor.putBoolean("firstDownload", true).commit();
            BelritoApplication.instance.sharedPreferences.edit().putBoolean("welcomePush", false)
                    .apply();
        }


        // The app_open event is sent on every open, after any one-time download events, and is
        // mirrored to Firebase when it is enabled.
        AnalyticsTracker.getInstance();
        AnalyticsManager analyticsTracker2 = AnalyticsManager.getInstance();
        AnalyticsEvent openEvent = analyticsTracker2.event;
        openEvent.action = AnalyticsEvent.EventType.APP_OPEN.toString();
        openEvent.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        openEvent.platform = "ANDROID";
        openEvent.label = null;
        analyticsTracker2.dispatchEvent(openEvent);
        if (FeatureFlags.isFirebaseEnabled()) {
            analyticsTracker2.firebase.a.zza("app_open", (Bundle) null);
        }

        // The app_open parameters are fixed literals plus the graph number from the application's
        // K(). The Adjust and na.d_2 events below send the same set.
        if (androidx.concurrent.futures.a_2.c()) {
            HashMap eventParams = androidx.constraintlayout.core.state.p_2.b("entity", "app", "shopneyVersion", "3.6.7");
            eventParams.put("apiVersion", "2.2");
            eventParams.put("buyVersion", "17.0.0");
            eventParams.put("graphVersion", "2024-04");
            eventParams.put("graphNumber", BelritoApplication.instance.K());
            ecommerce.EcommerceTracking.getPageTracker().trackEvent("app_open", eventParams);
        }

        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // The event map is loaded before tracking. Each parameter is added both as a callback
        // parameter and as a partner parameter on the same Adjust event.
        if (FeatureFlags.isAdjustEnabled()) {
            adjustTracker.loadEventMap();
            AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
            event.addCallbackParameter("entity", "app");
            event.addPartnerParameter("entity", "app");
            event.addCallbackParameter("entity", "app");
            event.addPartnerParameter("entity", "app");
            event.addCallbackParameter("shopneyVersion", "3.6.7");
            event.addPartnerParameter("shopneyVersion", "3.6.7");
            event.addCallbackParameter("apiVersion", "2.2");
            event.addPartnerParameter("apiVersion", "2.2");
            event.addCallbackParameter("buyVersion", "17.0.0");
            event.addPartnerParameter("buyVersion", "17.0.0");
            event.addCallbackParameter("graphVersion", "2024-04");
            event.addPartnerParameter("graphVersion", "2024-04");
            String graphNumber = BelritoApplication.instance.K();
            event.addCallbackParameter("graphNumber", graphNumber);
            event.addPartnerParameter("graphNumber", graphNumber);
            Adjust.trackEvent(event);
        }

        if (android.support.v4.media.d_2.d()) {
            na.d_2 be = new na.d_2("app_open");
            be.a("shopneyVersion", "3.6.7");
            be.a("apiVersion", "2.2");
            be.a("buyVersion", "17.0.0");
            be.a("graphVersion", "2024-04");
            be.a("graphNumber", BelritoApplication.instance.K());
            be.e("APP OPEN");
            be.c(BelritoApplication.instance.getApplicationContext());
        }

        if (FeatureFlags.isKlaviyoEnabled()) {
            com.facebook.login.k_2.b("App Opened",
                    com.google.android.exoplayer2.ui.n0_2.b(), "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }

        // Recorded on every open that reaches this point, before the next screen is chosen.
        prefsEditor.putBoolean("isFirstEnterSuccess", true).commit();

        Intent nextIntent = null;
        // When the stored app settings' X3() holds, the home screen needs a known email: the
        // signed-in user's, otherwise one saved in preferences under email. With neither, the
        // login activity opens with from set to serviceManager.
        if (ProductRepository.getAppSettings(Realm.getDefaultInstance()).X3()) {
            UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
            String email = "";
            if (user != null && user.getEmail() != null) {
                email = user.getEmail();
            } else if (!TextUtils.isEmpty(BelritoApplication.instance.sharedPreferences.getString("email", ""))) {
                email = BelritoApplication.instance.sharedPreferences.getString("email", "");
            }

            if (TextUtils.isEmpty(email)) {
                nextIntent = new Intent(appContext, CommonLoginActivity.class);
                nextIntent.putExtra("from", "serviceManager");
            } else {
                Class<?> homeClass = AppUtils.getActivityClass(
                    AppUtils.getHomeScreenKey(), true
                );
                nextIntent = new Intent(
                    appContext,
                    homeClass
                );
            }
        } else {
            Class<?> homeClass = AppUtils.getActivityClass(
                AppUtils.getHomeScreenKey(), true
            );
            // Without a home activity class, the method returns before the Firebase user id, the
            // extras, startActivity and finish, so the start-up screen stays open.
            if (homeClass == null) {
                return;
            }
            nextIntent = new Intent(appContext, homeClass);
        }

        if (FeatureFlags.isFirebaseEnabled()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
                    BelritoApplication.instance.getApplicationContext()
            );
            UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
            if (user != null && !TextUtils.isEmpty(user.getId())) {
                firebaseAnalytics.a.zzd(user.getId());
            }
        }

        // Every launch value is forwarded, including nulls, so the next screen can open a
        // deep-linked product, variant, category or URL, or resume an abandoned cart.
        nextIntent.putExtra("productId", productId);
        nextIntent.putExtra("launchUrl", launchUrl);
        nextIntent.putExtra("categoryId", categoryId);
        nextIntent.putExtra("shopifyProductId", shopifyProductId);
        nextIntent.putExtra("shopifyVariantId", shopifyVariantId);
        nextIntent.putExtra("abandonCart", abandonCart);
        // Starts the next screen before finishing the start-up screen. appContext must be an
        // Activity for the finish cast.
        appContext.startActivity(nextIntent);
        String defaultProducts = prefs.getString("showcaseJson", null);
        ((Activity) appContext).finish();

    }

    /**
     * Removes showcase entries whose product id no longer resolves through
     * ProductRepository.findProduct. If the query fails, the failure is logged and the cleanup is
     * skipped. Each showcase is handled in two passes: ids are collected first, then matching
     * entries are gathered into toRemove and removed together, so y5() is never changed while it
     * is being iterated.
     */
    public final void removeStaleShowcases() {
        RealmResults<TabItem> showcaseList = null;
        try {
            Realm showcaseRealm = Realm.getDefaultInstance();
            showcaseRealm.c();
            showcaseList = new RealmQuery<>(showcaseRealm, TabItem.class).c();
        } catch (Exception e) {
            Log.e("showcaseTest", "getDbShowcaseList");
        }

        if (showcaseList != null) {
            for (TabItem showcase : showcaseList) {
                ArrayList<String> removedProductIds = new ArrayList<>();
                for (TabEntry productId : showcase.y5()) {
                    if (ProductRepository.findProduct(productId.a()) == null) {
                        removedProductIds.add(productId.a());
                    }
                }
                if (!removedProductIds.isEmpty()) {
                    try {
                        BaseRealm realm = Realm.getDefaultInstance();
                        if (realm.F()) {
                            realm.d();
                        }
                        realm.beginTransaction();
                        RealmList<TabEntry> toRemove = new RealmList<>();
                        for (TabEntry entry : showcase.y5()) {
                            if (removedProductIds.contains(entry.a())) {
                                toRemove.add(entry);
                            }
                        }
                        showcase.y5().removeAll(toRemove);
                        realm.d();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Grants one retry per known section between resets. The first call for showcase moves its
     * count from 0 to 1 and returns true; the second call returns false. Unknown section names
     * always return false. Counts are created on first use and cleared by refreshLocalState.
     */
    public final boolean shouldRetry(String section) {
        if (retryCounts == null) {
            retryCounts = new HashMap<>();
            retryCounts.put("authenticate", 0);
            retryCounts.put("initialData", 0);
            retryCounts.put("page", 0);
            retryCounts.put("showcase", 0);
            retryCounts.put("reviewSort", 0);
            retryCounts.put("footer", 0);
        }

        if (section.equals("authenticate")) {
            if (retryCounts.get("authenticate") < 1) {
                int count = retryCounts.get("authenticate");
                retryCounts.put("authenticate", ++count);
                return true;
            }
        } else if (section.equals("initialData")) {
            if (retryCounts.get("initialData") < 1) {
                int count = retryCounts.get("initialData");
                retryCounts.put("initialData", ++count);
                return true;
            }
        } else if (section.equals("page")) {
            if (retryCounts.get("page") < 1) {
                int count = retryCounts.get("page");
                retryCounts.put("page", ++count);
                return true;
            }
        } else if (section.equals("showcase")) {
            if (retryCounts.get("showcase") < 1) {
                int count = retryCounts.get("showcase");
                retryCounts.put("showcase", ++count);
                return true;
            }
        } else if (section.equals("reviewSort")) {
            if (retryCounts.get("reviewSort") < 1) {
                int count = retryCounts.get("reviewSort");
                retryCounts.put("reviewSort", ++count);
                return true;
            }
        } else if (section.equals("footer")) {
            if (retryCounts.get("footer") < 1) {
                int count = retryCounts.get("footer");
                retryCounts.put("footer", ++count);
                return true;
            }
        }

        return false;
    }

    /** Starts over with the stored data (after a setting it depends on was saved). */
    public void refresh() {
        refreshLocalState();
    }

    /**
     * Restarts start-up. It clears retry counts and loaded sections and rebuilds the application's
     * product-id lists from favourites, basket and launch ids. It then calls onCancel on the
     * listener, and authenticates when a network is available or shows the no-internet dialog
     * otherwise. callback must be non-null.
     */
    public void refreshLocalState() {
        retryCounts = null;
        loadedSections = new ArrayList<>();
        BelritoApplication.instance.d0.clear();
        ArrayList<String> listOfProductIds = new ArrayList<>();
        // Favourite ids come from the favoriteteList preference. If that key was never written but
        // Realm holds favourite products, their ids are passed through AppUtils.f and saved under
        // the key, so later runs read the preference.
        Set<String> favorites = BelritoApplication.instance.sharedPreferences.getStringSet("favoriteteList", null);
        RealmResults<Product> darkFavorites = ProductRepository.getFavoriteProducts(Realm.getDefaultInstance());
        if(favorites == null && !darkFavorites.isEmpty()){
            favorites = new HashSet<>();
            for(Product darkFavorite : darkFavorites){
               favorites.add(AppUtils.f(darkFavorite.getId()));
            }
            BelritoApplication.instance.sharedPreferences.edit().putStringSet("favoriteteList", favorites).commit();
        }
        if (favorites != null) {
            Object[] productIds0 = favorites.toArray();

            for(int i = 0; i < productIds0.length; i++){
                // Ids are added to listOfProductIds only once. A favourite missing from the j()
                // map is put into the application's n map with its position in the set's array, so
                // the third element gets 2. n is created as a LinkedHashMap, which keeps insertion
                // order.
                if(!listOfProductIds.contains(AppUtils.f((String)productIds0[i]))){
                    listOfProductIds.add(AppUtils.f((String)productIds0[i]));
                }
                if(!BelritoApplication.instance.j().containsKey(AppUtils.f((String)productIds0[i]))) {
                    BelritoApplication application = BelritoApplication.instance;
                    String favoriteId = AppUtils.f((String) productIds0[i]);
                    if (application.n == null) {
                        application.n = new LinkedHashMap<>();
                    }
                    application.n.put(favoriteId, i);
                }
            }
        }

        if(BelritoApplication.instance.j == null){
            BelritoApplication.instance.j = new ArrayList<>();
        }
        // Ids from o1.w_2.a are resolved through findProduct. Only products that are found and not
        // yet listed are added, after AppUtils.f, to the application's j list and to
        // listOfProductIds.
        Iterator iterator = o1.w_2.a(BelritoApplication.instance);
        while (iterator.hasNext()) {
            String productId = (String) iterator.next();
            String shopneyProductId = ProductRepository.findProduct(productId) != null ? ProductRepository.findProduct(productId).getId() : null;
            if(shopneyProductId != null && !listOfProductIds.contains(AppUtils.f(shopneyProductId))){
                BelritoApplication.instance.j.add(AppUtils.f(shopneyProductId));
                listOfProductIds.add(AppUtils.f(shopneyProductId));
            }
        }

        LinkedHashMap<String, Integer> favoritesMap =  BelritoApplication.instance.getVariantQuantities();

        ArrayList<String> keysToModify = new ArrayList<>();
        for(String n : favoritesMap.keySet()){
            if(!n.contains("gid://")){
                keysToModify.add(n);
            }
        }

        if(!keysToModify.isEmpty()) {
            for (String k : keysToModify) {
                favoritesMap.put(AppUtils.f(k), favoritesMap.remove(k));
            }
        }

        // The re-keyed basket map is saved back through the application.
        BelritoApplication.instance.saveBasket(favoritesMap);

        // Launch ids are added to d0 only if absent; shopifyProductId is added after
        // AppUtils.encodeProductId. Below, the raw ids go into the j list, also only if absent.
        if(productId != null && !BelritoApplication.instance.d0.contains(productId)){
            BelritoApplication.instance.d0.add(productId);
        }
        if(shopifyProductId != null && !BelritoApplication.instance.d0.contains(AppUtils.encodeProductId(shopifyProductId))){
            BelritoApplication.instance.d0.add(AppUtils.encodeProductId(shopifyProductId));
        }

        if(!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(shopifyProductId)){
            if(BelritoApplication.instance.j == null){
                BelritoApplication.instance.j = new ArrayList<>();
            }

            if(!TextUtils.isEmpty(productId) && !BelritoApplication.instance.j.contains(productId)) {
                BelritoApplication.instance.j.add(productId);
            }

            if(!TextUtils.isEmpty(shopifyProductId) && !BelritoApplication.instance.j.contains(shopifyProductId)) {
                BelritoApplication.instance.j.add(shopifyProductId);
            }
        }
        // Favourite and resolved ids are added to d0 last, after the launch ids.
        BelritoApplication.instance.d0.addAll(listOfProductIds);

        // The listener is told to cancel before authentication starts again.
        callback.onCancel();

        // Authentication starts only when a network is available. Otherwise the no-internet dialog
        // is shown with a b_2 action built on this instance.
        if (AppUtils.isNetworkAvailable(appContext)) {
            authenticate(
                shopCode
            );
        } else {
            new DialogHelper(appContext)
                .showNoInternetDialog(new androidx.core.widget.b_2(this, 3), false, null
            );
        }
    }

    /**
     * Translates menu item texts and posts TranslationResultTask with the outcome and initialData
     * to the main looper. An empty list reports success directly. If neither LangShop nor Weglot
     * is enabled, false is reported through the collector. Any exception reports false and prints
     * the trace.
     */
    public final void translateMenuItems(
        List<MenuItem> menuEntries, final InitialDataConfigDto initialData
    ) {
        final Realm realm = Realm.getDefaultInstance();

        final ResultListener listener = new ResultListener() {

            @Override
            public void onResult(boolean translationSucceeded, @Nullable Object... args) {                
                new Handler(Looper.getMainLooper()).post(
                    new TranslationResultTask(AppBootstrap.this, translationSucceeded, initialData)
                );
            }
        };

        try {
            if (TranslationHelper.isTranslationEnabled()) {
                if (menuEntries.isEmpty()) {
                    listener.onResult(true, menuEntries);
                } else {
                    // MainThreadCallback3 wraps listener together with the menu list, and both
                    // translation providers report through it.
                    final MainThreadCallback3 collector = new MainThreadCallback3(listener, menuEntries);
                    final List<MenuItem> menuItems = menuEntries;
                    if (FeatureFlags.isLangshopEnabled()) {
                        ArrayList<translation.TranslationItem> texts = TranslationHelper.menuItems(menuItems);
                        final String APIURL= "https://api.langshop.app/translate";
                        // LangShop receives the texts built from menuItems. JsonUpdateCallback
                        // gets the same texts and items and reports to collector.
                        TranslationHelper.sendTranslateRequest(
                                APIURL,
                                texts,
                                new JsonUpdateCallback(texts, menuItems, collector)
                        );
                    } else if (FeatureFlags.isWeglotEnabled()) {    
                        ArrayList<translation.TranslationItem> _menuTexts = TranslationHelper.menuItems(menuItems);
                        TranslationHelper.sendWeglotRequest(
                                TranslationHelper.buildWeglotUrl(),
                                _menuTexts,
                                new JsonListUpdateCallback(_menuTexts, menuItems, collector)
                        );
                    } else {
                        collector.onResult(false);
                    }
                }
            } else {
                // With translation off, ListCallbackRunnable is posted on a Handler bound to the
                // calling thread's looper, so this method must be called on a thread that has one.
                new Handler()
                    .post(new ListCallbackRunnable(menuEntries, listener));
            } 
        } catch (Exception e) {
            listener.onResult(false);
            e.printStackTrace();
        }   
    }

    /**
     * Applies each stored discount code by its dd() value, with false as the second argument. A
     * null or empty list does nothing.
     */
    public final void applyDiscountCodes(@Nullable RealmList<DiscountCodeModel> discountCodeList) {
        if (discountCodeList != null && !discountCodeList.isEmpty()) {
            for (DiscountCodeModel discountCode : discountCodeList) { 
                BelritoApplication.instance.applyDiscount(discountCode.dd(), false);
            }
        }   
    } 

    /**
     * Authenticates the shop handle, choosing the LIVE or PREVIEW environment from AppUtils.G0().
     * On success, the token and the multi-store flag are stored. Then either appContext's onFinish
     * runs (multi-store on and no store selected) or fetchInitialData starts. A synchronous
     * ApiException is only printed.
     */
    public void authenticate(String handle) {
        try {
            final AuthenticationEndpointsApi api = new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient);       
            final AuthenticateDto authenticateDto = ProductMapper.b(handle, 
                AppUtils.G0() ? AuthenticateDto.EnvironmentEnum.LIVE : AuthenticateDto.EnvironmentEnum.PREVIEW, 
                AppUtils.h0()
            );
            
            final String requestId = UUID.randomUUID().toString();
            api.a.b.put("x-shopney-request-id", requestId);
            api.b(authenticateDto, new ApiCallback<AuthenticateResponseDto>() {
    
                @Override
                public void a(
                    ApiException exception, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    RequestErrorLogger.logRequestError(authenticateDto, exception, "AppServer", "/authenticate", requestId);
                    // A 500 goes straight to notifyFailure. Any other code clears the token and
                    // retries once. Example: a first 503 retries; a second 503 finds the retry
                    // used and passes 503 to fetchInitialData, which, with no token, posts its
                    // failure path.
                    if (responseCode == 500) {
                        notifyFailure(AppBootstrap.this, new Exception(), 500);
                    } else {    
                        if (responseCode == 400) {
                            // A 400 also removes the multiStoreSelectedStore preference before the
                            // retry.
                            BelritoApplication.instance.sharedPreferences.edit().remove("multiStoreSelectedStore").commit();
                        }
                        BelritoApplication.instance.authToken = null;
                        if (shouldRetry("authenticate")) {
                            authenticate(handle);
                        } else {
                            fetchInitialData(AppBootstrap.this, responseCode);
                        }
                    }
                }
                @Override
                public void b(long bytesWritten, long contentLength, boolean done) {}
                @Override
                public void c(
                    AuthenticateResponseDto result, int responseCode, Map<String, List<String>> responseHeaders
                ) {
                    BelritoApplication.instance.authToken = result.b();
                    BelritoApplication.instance.multiStoreEnabled =
                        result.a()!=null ?
                                result.a().booleanValue() : false;
                    // On this path, appContext must implement RequestListener, because it is cast
                    // for onFinish and no initial data is requested.
                    if(result.a() != null && result.a() &&
                            TextUtils.isEmpty(BelritoApplication.instance.sharedPreferences.getString
                                    ("multiStoreSelectedStore", ""))) {
                        ((RequestListener)appContext).onFinish();
                    } else {
                        fetchInitialData(AppBootstrap.this, responseCode);
                    }
                }
                @Override
                public void d(long bytesRead, long contentLength, boolean done) {}
            });
        } catch (ApiException exception) {
            exception.printStackTrace();
        }
    }   

    /**
     * Starts an image load of the settings' logo URL into a BitmapLoadTarget. Missing settings or
     * a missing URL skip the load. A failure while building the request is only logged.
     */
    public final void preloadLogo() {
        if (
            ProductRepository.getAppSettings(Realm.getDefaultInstance()) != null &&
            ProductRepository.getAppSettings(Realm.getDefaultInstance()).getLogoUrl() != null
        ) {
            Context context = appContext;
            String logoUrl = ProductRepository.getAppSettings(Realm.getDefaultInstance()).getLogoUrl();
            try {
                t.d_2 logoRequest = t.h_2.i(context).l(String.class);
                logoRequest.n = logoUrl;
                logoRequest.p = true;
                logoRequest.p().f(new BitmapLoadTarget(context, null));
            } catch (Exception e) {
                Log.i("exception", e.toString());
            }
        }
    }

    /**
     * Turns on automatic event logging in the o1.r0_2 settings and stamps the current time. It
     * then initialises the SDK on o1.y_2.e()'s executor for the configured application id, with a
     * z8.e_2 completion handler that carries this instance and the start-up data. storeInitialData
     * calls this instead of buildMenus when both Facebook ids are set.
     */
    public final void initTracking(
        @NotNull InitialDataConfigDto initialData, ThemeConfigDTO theme,
        AppConfig user
    ) {
        o1.y_2 sdkInstance = o1.y_2.a;
        o1.r0_2 settingsManager = o1.r0_2.a;
        if (!l2.a_2.b(o1.r0_2.class)) {
            try {
                o1.r0_2.a_2 autoLogSetting = o1.r0_2.d;
                autoLogSetting.c = Boolean.TRUE;
                autoLogSetting.d = System.currentTimeMillis();
                if (o1.r0_2.b.get()) {
                    settingsManager.j(autoLogSetting);
                } else {
                    settingsManager.d();
                }
            } catch (Throwable e) {
                l2.a_2.a(e, o1.r0_2.class);
            }
        }
        o1.y_2.u = true;
        o1.y_2.u = true;
        BelritoApplication application = BelritoApplication.instance;
        String applicationId = FeatureFlags.getFacebookAppId();
        z8.e_2 completionHandler = new z8.e_2(this, initialData, theme, user);
        int appLinkState = c2.a_2.d;
        g2.a1_2.f(application, "context");
        g2.a1_2.f(completionHandler, "completionHandler");
        // A null application id from FeatureFlags falls back to the value g2.z0_2.s reads from the
        // application.
        if (applicationId == null) {
            applicationId = g2.z0_2.s(application);
        }
        g2.a1_2.f(applicationId, "applicationId");
        Context applicationContext = application.getApplicationContext();
        o1.y_2.e().execute(new a_2$a(applicationContext, applicationId, completionHandler));
    }

	/**
	 * Builds a Gson that serialises the type held in u2.a_2.a through DateTimeConverter.
	 * applyInitialData uses it to save the initial data as JSON.
	 */
	public final Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        Type dateTimeType = u2.a_2.a;
        builder.registerTypeAdapter(u2.a_2.a, new DateTimeConverter());
        return builder.create();
    }

    /**
     * Checks initial data before storing it; a null argument does nothing. It then handles a
     * changed app id under AppUtils.F0(), sets the app-name header and the debug flag, marks the
     * user as logged out, and saves the raw JSON. Finally it shows one of three warning dialogs or
     * hands over to storeInitialData.
     */
    public final void applyInitialData(@Nullable InitialDataConfigDto initialData) {
        if (initialData != null) {

            if(AppUtils.F0()){
                String newAppId = initialData.a().e();
                String registeredAppId = BelritoApplication.instance.sharedPreferences.getString("appId", "");
                // The id comparison ignores case. On a change, Realm data is reloaded, the store
                // is reset, the new id is saved, and email and password are removed from the
                // encrypted preferences file.
                if(!registeredAppId.equalsIgnoreCase(newAppId)){
                    ProductRepository.reload(Realm.getDefaultInstance(),appContext, false, false);
                    AppUtils.resetStore();
                    app.callbacks4.PreferenceUtils.savePreference(BelritoApplication.instance.sharedPreferences, "appId", newAppId);

                    try {
                        // The master key uses AES-256-GCM. Keys in the file are encrypted with
                        // AES-256-SIV and values with AES-256-GCM. Any failure while opening the
                        // file is ignored and the stored values stay.
                        MasterKey masterKey = new MasterKey.Builder(appContext)
                                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                .build();

                        EncryptedSharedPreferences.create(
                                        appContext,
                                        "shopney_secured_data",
                                        masterKey,
                                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                                .edit().remove("email").remove("password").apply();
                    } catch (Exception e){}
                }
            }

            // Puts the app name from the config under the HEADERS entry of the map reached through
            // p.l_2.b().
            p.l_2.b().b.a.e("HEADERS").put("x-shopney-app-name", initialData.a().d());
            // debugEnabled is committed as false when the server sends no value.
            BelritoApplication.instance.sharedPreferences.edit().putBoolean("debugEnabled", initialData.a().q() != null ? initialData.a().q().booleanValue() : false).commit();
            BelritoApplication.instance.setLoggedIn(Boolean.FALSE);

            Gson gson = createGson();


            // Serialised with the Gson from createGson and saved asynchronously under
            // initialDataJson.
            prefs.edit().putString("initialDataJson", gson.toJson(initialData)).apply();
            ApplicationConfigInitialDataDto application;
            ShopConfigDTO shopSettings;
            ThemeConfigDTO theme;

            // Nothing below this point runs when the config part a() is null or no context has
            // been set.
            if (initialData.a() != null && appContext != null) {
                if (AppUtils.F0() && appContext != null) {
                    t.h_2
                            .i(BelritoApplication.instance)
                            .k(initialData
                                    .a()
                                    .x())
                            .q(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                application = initialData.a();
                shopSettings = initialData.f();
                theme = initialData.g();
                // Outside F0, an application whose h() is false gets a warning dialog whose action
                // uses the shop's web URL. Without a URL no dialog appears, and storeInitialData
                // is not reached on this path either.
                if (!AppUtils.F0() && !application.h()) {
                    String shopUrl = shopSettings.h();
                    if (!TextUtils.isEmpty(shopUrl)) {
                        new DialogHelper(appContext)
                            .showWarningDialog(
                            BelritoApplication.instance.getResources().getString(R.string.application_alert_message_disable),
                            BelritoApplication.instance.getResources().getString(R.string.no_connection_shop_web)
                                .toUpperCase(), 
                            new com.google.android.exoplayer2.ui.b0_2(
                                shopUrl, 
                                5
                            ), 
                            false
                        );
                    }
                } else if(AppUtils.F0() && application.W() && !application.h()) {
                    // Under F0, when W() holds and h() does not, the trial-ended dialog is shown
                    // and storeInitialData is not called.
                    new DialogHelper(appContext)
                            .showWarningDialog(
                                    BelritoApplication.instance.getResources().getString(R.string.application_alert_message_shopify_disable),
                                    BelritoApplication.instance.getResources().getString(R.string.trial_ended_upgrade)
                                            .toUpperCase(),
                                    j2.a_2.i,
                                    false
                            );
                } else {
                    // Outside the preview app a version listed for a forced update is outdated;
                    // otherwise the bundled API version must not be older than a year
                    boolean isDeprecated = true;
                    // Age is counted in whole days from the first day of the month in the bundled
                    // version string. If today is 400 days later, diffDays is 400, which is above
                    // 365, so the update dialog follows; at 200 days storeInitialData runs.
                    if (AppUtils.F0() || !application.s().c().contains(BelritoApplication.instance.getAppVersion())) {
                        String[] dateParts = "2024-04".split("-");
                        int year = Integer.parseInt(dateParts[0]);
                        // Calendar months start at 0, so the parsed month number is reduced by
                        // one.
                        int month = Integer.parseInt(dateParts[1]) - 1;
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.DAY_OF_MONTH, 1);

                        Date d1 = new Date();
                        Date d2 = cal.getTime();

                        long diff = d1.getTime() - d2.getTime();
                        long diffDays = diff / (24 * 60 * 60 * 1000);
                        if(diffDays <= 365){
                            isDeprecated = false;
                        }
                    }

                    if(isDeprecated){
                        if (AppUtils.F0()) {
                            new DialogHelper(appContext)
                                    .showWarningDialog(
                                            BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version),
                                            BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update),
                                            new c9.z0_2(
                                                    "https://play.google.com/store/apps/details?id=com.example.preview",
                                                    2
                                            ),
                                            false
                                    );
                        } else {
                            String deprecatedHelpUrl = application.s().a();
                            new DialogHelper(appContext)
                                    .showWarningDialog(
                                            BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version),
                                            BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update),
                                            new z8.g0_2(
                                                    deprecatedHelpUrl,
                                                    2
                                            ),
                                            false
                                    );
                            // Outside F0, the listener's onRetry is also called right after the
                            // dialog is shown. Under F0, only the dialog appears.
                            callback.onRetry();
                        }

                    } else {
                        storeInitialData(initialData, application, shopSettings, theme);
                    }
                }
            }
        }
    }

    /**
     * Stores the applied initial data (config, theme, menus, messages, discount codes) once the
     * app passed the disabled, trial and build-age checks of applyInitialData.
     */
    public final void storeInitialData(InitialDataConfigDto initialData, ApplicationConfigInitialDataDto application,
            ShopConfigDTO shopSettings, ThemeConfigDTO theme) {
        // A first reload with true and false runs only when the current app version is listed in
        // l().a(). The reload with true and true below always runs.
        if (application.l() != null && application.l().a().contains(BelritoApplication.instance.getAppVersion())) {
            ProductRepository.reload(Realm.getDefaultInstance(), appContext, true, false);
        }

        ProductRepository.reload(Realm.getDefaultInstance(), appContext, true, true);
        com.appsflyer.internal.i_2.a(BelritoApplication.instance.sharedPreferences, "responseObject");

        RealmList<DiscountCodeModel> discountCodeList = null;
        String appBundle = null;
        try {
            // The build flavour is read by reflection. If the FLAVOR field is missing, the
            // exception is caught and appBundle stays null. Any flavour other than preview is set
            // on the theme through O().
            appBundle = (String) BuildConfig.class.getField("FLAVOR").get(null);
        } catch (Exception e) {
        }
        if (appBundle != null && !"preview".equals(appBundle)) {
            theme.O(appBundle);
        }
        Log.i("theme", theme.L());

        ApplicationConfigInitialDataDto appDto = initialData.a();
        AppConfig user = new AppConfig();
        user.r(appDto.e());
        user.g4(appDto.d());

        // Each string of l().a() becomes a Tag in a TabCollection stored on the config. A null
        // list leaves it unset.
        if (appDto.l() != null && appDto.l().a() != null) {
            TabCollection tabCollection = new TabCollection();

            List<String> tabCollectionDto = appDto.l().a();
            RealmList<Tag> tags = new RealmList<>();
            for (String tagName : tabCollectionDto) {
                Tag tag = new Tag();
                tag.xa(tagName);
                tags.add(tag);
            }
            tabCollection.g1(tags);
            user.X5(tabCollection);
        }

        ForceUpdate forceUpdateDto = appDto.s();
        ForceUpdateModel forceUpdate = new ForceUpdateModel();
        RealmList<Tag> versionTags = new RealmList<>();
        // A missing force-update block stores null. Otherwise its version list is stored as tags,
        // together with its a() and b() values.
        if (forceUpdateDto == null) {
            forceUpdate = null;
        } else {
            for (String version : forceUpdateDto.c()) {
                Tag tag = new Tag();
                tag.xa(version);
                versionTags.add(tag);
            }
            forceUpdate.g1(versionTags);
            forceUpdate.yb(forceUpdateDto.a());
            forceUpdate.F(forceUpdateDto.b());
        }
        user.L4(forceUpdate);

        // A null discount list from the server stores null, not an empty list. applyDiscountCodes
        // at the end is given user.He().
        List<DiscountCode> discountCodeDtoList = appDto.f();
        if (discountCodeDtoList != null) {
            discountCodeList = new RealmList<>();
            for (DiscountCode code : discountCodeDtoList) {
                DiscountCodeModel discountCode = new DiscountCodeModel();
                discountCode.u6(code.b());
                discountCode.V(code.a());
                discountCodeList.add(discountCode);
            }
        }
        user.s6(discountCodeList);

        List<ApplicationMessage> appMessageList = appDto.C();
        RealmList<AppMessage> messageCorpus = new RealmList<>();
        // Each message's C9 flag is copied from c3() of a stored message with the same id; a
        // message not stored yet gets false. A missing d() value becomes an empty string.
        for (ApplicationMessage appMessage : appMessageList) {
            AppMessage appMessageModel = new AppMessage();
            if (appMessage.a() != null) {
                appMessageModel.X1(appMessage.a().toString());
            }
            appMessageModel.b(appMessage.b());
            appMessageModel.F(appMessage.c());
            appMessageModel.g(
                appMessage.d() != null ? appMessage.d().getValue() : ""
            );
            Realm messageRealm = Realm.getDefaultInstance();
            String messageId = appMessage.b();
            messageRealm.c();
            RealmQuery<AppMessage> messageQuery = new RealmQuery<>(messageRealm, AppMessage.class);
            messageQuery.b("id", messageId);
            AppMessage existingAppMessageModel = messageQuery.d();
            if (existingAppMessageModel != null) {
                appMessageModel.C9(existingAppMessageModel.c3());
            } else {
                appMessageModel.C9(false);
            }
            messageCorpus.add(appMessageModel);
        }
        user.yc(messageCorpus);
        user.A8(appDto.c());
        user.ga(
            appDto.r() != null ? appDto.r() : Boolean.FALSE
        );
        user.v5(
            appDto.p() != null ? appDto.p() : Boolean.FALSE
        );
        user.W7(
            appDto.D() != null ? appDto.D() : Boolean.FALSE
        );

        if (!TextUtils.isEmpty(appDto.A())) {
            user.t0(appDto.A());
        }
        if (appDto.i() != null) {
            user.n7(
                appDto.i()
            );
        }
        if (appDto.x() != null) {
            user.Y7(
                appDto.x()
            );
        }
        user.Ed(appDto.k() != null ? appDto.k().booleanValue() : false);

        if (appDto.I() != null) {
            user.h2(
                appDto.I()
            );
        }
        if (!TextUtils.isEmpty(appDto.U())) {
            user.I7(appDto.U());
        }
        // Absent numbers get fixed defaults: G() gives 20, S() gives 2, v() gives 500 and b()
        // gives 0. Absent booleans default to false, except W(), which defaults to true.
        user.nb(
            appDto.G() != null ? appDto.G().intValue() : 20
        );
        user.Y1(appDto.t() != null ? appDto.t().booleanValue() : false);
        user.be(
            appDto.b() != null ? appDto.b().longValue() : 0L
        );
        if (appDto.m() != null) {
            user.x4(
                appDto.m()
            );
        } else {
            user.x4(Boolean.FALSE);
        }
        if (!TextUtils.isEmpty(appDto.O())) {
            user.B4(
                appDto.O()
            );
        }
        user.C5(appDto.P() != null ? appDto.P().booleanValue() : false);
        user.Ba(appDto.h() != null ? appDto.h().booleanValue() : false);
        user.n8(appDto.W() != null ? appDto.W().booleanValue() : true);
        user.Eb(appDto.F() != null ? appDto.F().booleanValue() : false);
        user.ld(appDto.V() != null ? appDto.V().booleanValue() : false);
        user.vb(appDto.q() != null ? appDto.q().booleanValue() : false);
        user.L3(appDto.Q() != null ? appDto.Q().booleanValue() : false);
        user.Aa(appDto.S() != null ? appDto.S().intValue() : 2);
        user.A6(appDto.n() != null ? appDto.n().booleanValue() : false);

        List<PaymentOptionDTO> paymentOptionsList = appDto.H();
        RealmList<PaymentOption> paymentOptionDataCorpus = 
            new RealmList<>();
        if (paymentOptionsList != null && paymentOptionsList.size() > 0) {
            for (PaymentOptionDTO paymentOption : paymentOptionsList) {
                // Payment options marked IOS are skipped. Each non-empty image URL from d() is
                // prefetched before being stored.
                if ("IOS".equals(paymentOption.b())) {
                    continue;
                }
                PaymentOption paymentOptionDataCorpusModel = 
                    new PaymentOption();
                if (!TextUtils.isEmpty(paymentOption.a())) {
                    paymentOptionDataCorpusModel.F1(paymentOption.a());
                }
                if (!TextUtils.isEmpty(paymentOption.d())) {
                    t.h_2.i(BelritoApplication.instance)
                        .k(paymentOption.d())
                        .q(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    paymentOptionDataCorpusModel.q1(paymentOption.d());
                }

                if (!TextUtils.isEmpty(paymentOption.g())) {
                    paymentOptionDataCorpusModel.Dc(paymentOption.g());
                }

                if (!TextUtils.isEmpty(paymentOption.f().toString())) {
                    paymentOptionDataCorpusModel.e(paymentOption.f().toString());
                }

                if (!TextUtils.isEmpty(paymentOption.b())) {
                    paymentOptionDataCorpusModel.ha(paymentOption.b());
                }

                if (paymentOption.h() != null) {
                    paymentOptionDataCorpusModel.B(paymentOption.h());
                }

                if (paymentOption.c() != null) {
                    paymentOptionDataCorpusModel.K5(paymentOption.c());
                }
                if (paymentOption.e() != null) {
                    paymentOptionDataCorpusModel.l6(paymentOption.e());
                }

                if (paymentOption.i() != null) {
                    paymentOptionDataCorpusModel.w1(paymentOption.i());
                }

                if (paymentOption.j() != null) {
                    paymentOptionDataCorpusModel.ne(paymentOption.j());
                }
                paymentOptionDataCorpus.add(paymentOptionDataCorpusModel);
            }
        }


        user.Mc(paymentOptionDataCorpus);
        user.S4(
            appDto.v() != null ? appDto.v().intValue() : 500
        );
        user.J9(appDto.y());
        user.Q4(appDto.R());
        user.d5(appDto.X() != null ? appDto.X().booleanValue() : false);

        MarketingPermission marketingDto = appDto.B();
        MarketingPermissionModel marketingModel = new MarketingPermissionModel();
        marketingModel.Ja(marketingDto.a() != null ? marketingDto.a().booleanValue() : false);
        marketingModel.K0(marketingDto.b() != null ? marketingDto.b().booleanValue() : false);
        marketingModel.d(marketingDto.c() != null ? marketingDto.c() : "");
        user.V5(marketingModel);
        List<NotificationOfflineDTO> offlineNotificationCorpusDTO = appDto.E();
        RealmList<OfflineNotification> offlineNotificationCorpus = new RealmList<>();
        if (offlineNotificationCorpusDTO != null && offlineNotificationCorpusDTO.size() > 0) {
            for (NotificationOfflineDTO offlineContent : offlineNotificationCorpusDTO) {
                OfflineNotification offlineNotification = new OfflineNotification();
                
                if (offlineContent.e() != null) {
                    offlineNotification.d(offlineContent.e() != null ? offlineContent.e() : "");
                }    
                if (offlineContent.b() != null) {
                    offlineNotification.F(offlineContent.b() != null ? offlineContent.b() : "");
                }
                
                if (offlineContent.d() != null) {
                    offlineNotification.k8(String.valueOf(offlineContent.d().getValue()));
                }
                offlineNotification.g(
                    offlineContent.f() != null ? 
                        offlineContent.f().getValue() :
                        ""
                );
                
                if (offlineContent.c() != null) {
                    offlineNotification.Y9(offlineContent.c());
                }

                // Attributes arrive as a Gson LinkedTreeMap. Each key loses any U+FEFF byte-order
                // mark. Scalar values become text through String.valueOf (a Double 2.0 gives 2.0);
                // other values are serialised to JSON, so a list of 1.0 and 2.0 gives [1.0,2.0].
                // If the value is not a LinkedTreeMap, the cast fails and an empty list is stored.
                if (offlineContent.a() != null) {
                    RealmList<Attribute> attributes = new RealmList<>();
                    try {
                        
                        LinkedTreeMap<String, Object> mongoAttributes = (LinkedTreeMap<String, Object>) offlineContent.a();
                        
                        Set<String> mongoAttributeKeys =
                            mongoAttributes.keySet();

                        for (String key : mongoAttributeKeys) {
                            Attribute attribute = new Attribute();
                            attribute.setKey(key.replace("\uFEFF", ""));

                            if (
                                mongoAttributes.get(key) instanceof String ||
                                mongoAttributes.get(key) instanceof Boolean ||
                                mongoAttributes.get(key) instanceof Double ||
                                mongoAttributes.get(key) instanceof Integer
                            ) {
                                attribute.setValue(String.valueOf(mongoAttributes.get(key)));
                            } else {
                                Gson json = new Gson();
                                attribute.setValue(json.toJson(mongoAttributes.get(key)));
                            }

                            attributes.add(attribute);
                        }
                    } catch (ClassCastException e) {
                    }
                    offlineNotification.X(attributes);
                }

                offlineNotificationCorpus.add(offlineNotification);
            }
        }
        user.H5(offlineNotificationCorpus);
        user.g9(
            appDto.u() != null ? appDto.u().booleanValue() : false
        );
        user.P6(appDto.z() != null ? appDto.z().booleanValue() : false);
        user.X4(appDto.T() != null ? appDto.T().booleanValue() : false);
        user.u4(appDto.L() != null ? appDto.L().booleanValue() : false);

        if (appDto.w() != null) {
            InstalmentConfigDto linkItemDto = appDto.w();
            LinkItem linkItemModel = new LinkItem();
            linkItemModel.K0(
                linkItemDto.c() != null ? linkItemDto.c().booleanValue() : false
            );

            linkItemModel.d(linkItemDto.d() != null ? linkItemDto.d() : "");
            linkItemModel.q1(linkItemDto.b() != null ? linkItemDto.b() : "");
            linkItemModel.p(linkItemDto.e());
            // Instalment attributes use the same key cleaning and value conversion as offline
            // notification attributes.
            if (linkItemDto.a() != null) {
                RealmList<Attribute> attributes = new RealmList<>();
                try {
                    
                    LinkedTreeMap<String, Object> mongoAttributes = (LinkedTreeMap<String, Object>) linkItemDto.a();
                    
                    Set<String> mongoAttributeKeys =
                        mongoAttributes.keySet();

                    for (String key : mongoAttributeKeys) {
                        Attribute attribute = new Attribute();
                        attribute.setKey(key.replace("\uFEFF", ""));

                        if (
                            mongoAttributes.get(key) instanceof String ||
                            mongoAttributes.get(key) instanceof Boolean ||
                            mongoAttributes.get(key) instanceof Double ||
                            mongoAttributes.get(key) instanceof Integer
                        ) {
                            attribute.setValue(String.valueOf(mongoAttributes.get(key)));
                        } else {
                            Gson json = new Gson();
                            attribute.setValue(json.toJson(mongoAttributes.get(key)));
                        }

                        attributes.add(attribute);
                    }
                } catch (ClassCastException e) {
                }
                linkItemModel.X(attributes);
            }
            user.t3(linkItemModel);
        }

        user.f9(appDto.g() != null ? appDto.g().booleanValue() : false);
        if (appDto.K() != null) {
            user.Z8(appDto.K());
        }
        if (appDto.j() != null) {
            CartWidgetDto cartWidgetDto = appDto.j();
            
            CartWidget cartWidgetModel;

            if (cartWidgetDto == null) {
                cartWidgetModel = null;
            } else {
                cartWidgetModel = new CartWidget();
                cartWidgetModel.P0(cartWidgetDto.b());
                
                CartWidgetConfigDto cartWidgetConfigDto = cartWidgetDto.a();

                CartWidgetConfig cartWidgetConfigModel;

                if (cartWidgetConfigDto == null) {
                    cartWidgetConfigModel = null;
                } else {
                    cartWidgetConfigModel = new CartWidgetConfig();
                    cartWidgetConfigModel.O8(
                        cartWidgetConfigDto.a() != null ? cartWidgetConfigDto.a().booleanValue() : false
                    );
                }

                cartWidgetModel.R3(cartWidgetConfigModel);

                RealmList<CartWidgetSection> cartWidgetSectionCorpus;
                List<CartWidgetSectionDto> cartWidgetSectionCorpusDto
                    = cartWidgetDto.c();

                // A missing or empty section list stores null instead of an empty list. Null
                // entries inside the list are skipped.
                if (cartWidgetSectionCorpusDto == null ||
                    cartWidgetSectionCorpusDto.isEmpty()) {
                    cartWidgetSectionCorpus = null;
                } else {
                    cartWidgetSectionCorpus = new RealmList<>();
                    for (CartWidgetSectionDto cartWidgetSectionDto : cartWidgetSectionCorpusDto) {
                        if (cartWidgetSectionDto == null) {
                            continue;
                        }
                        CartWidgetSection cartWidgetSectionModel =
                            new CartWidgetSection();
                        cartWidgetSectionModel.T3(cartWidgetSectionDto.a());
                        cartWidgetSectionModel.g(cartWidgetSectionDto.c());
                        cartWidgetSectionModel.e3(cartWidgetSectionDto.b());
                        cartWidgetSectionCorpus.add(cartWidgetSectionModel);
                    }
                }

                cartWidgetModel.o8(cartWidgetSectionCorpus);
            }
            user.ue(cartWidgetModel);
        }

        if (appDto.M() != null) {
            user.Wb(ProductMapper.e(appDto.M()));
        }
        if (appDto.o() != null) {
            user.G5(appDto.o());
        }
        if (appDto.N() != null) {
            RealmList<String> currencies = new RealmList<>();
            currencies.addAll(appDto.N());
            user.C1(currencies);
        }
        if (appDto.M() != null) {
            user.Wb(
                ProductMapper.e(appDto.M())
            );
        }
        if (appDto.a() != null) {
            user.m5(appDto.a());
        }
        user.Tb(
            appDto.J() != null ? appDto.J().booleanValue() : false
        );

        // The dialogs' button colours come from the theme: text in the background colour.
        user.setButtonColors(theme.buttonColor, theme.backgroundColor, theme.secondaryColor, theme.backgroundColor);
        ThemeModel themeModel = ProductMapper.q(theme, initialData.a().e());
    
        ShopModel shopSettingsModel = ProductMapper.f(shopSettings, initialData.a().e());

        // The config is written with O() inside a transaction on this instance's realm. A failure
        // is only printed, and the theme and shop settings are still saved afterwards.
        Realm db = realm;
        try {
            if(db.F()){
                db.d();
            }
            db.beginTransaction();
            db.O(user);
            db.d();
        } catch (Exception e){
            e.printStackTrace();
        }
        ProductRepository.f0(themeModel, realm);
        ProductRepository.c0(shopSettingsModel, realm);
        // The cached store config and the application's S are set to null after the new data is
        // stored.
        BelritoApplication.instance.storeConfig = null;
        ProductRepository.Y(ProductMapper.c(initialData.c()));
        BelritoApplication.instance.S = null;

        BelritoApplication.instance.F(themeModel.P2());

        // Posted after config, theme and shop settings are saved, so subscribers see the new data.
        EventBus.getDefault().post(new InitialDataLoadedEvent());

        preloadLogo();

        // A stored storefront token is used only when a current user with an access token exists.
        // With no stored token, J0 is called with o1.q_2.k. With a token but no such user, nothing
        // here is called.
        String shopifyToken = prefs.getString("shopifyToken", "");
        if(!shopifyToken.equals("")) {
            if (
                    ProductRepository.getCurrentUser(Realm.getDefaultInstance()) != null &&
                            ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getAccessToken() != null) {
                long validity = ProductRepository
                        .getCurrentUser(Realm.getDefaultInstance())
                        .Ie().getTime();

                long currentTime = System.currentTimeMillis();
                // A stored customer session is reused only when it stays valid for
                // at least 30 more minutes; otherwise AppUtils.clearSession() is called.
                if (validity >= currentTime + 30 * 60 * 1000L) {

                    CheckoutService.associateCustomer(
                            shopifyToken, new ResultListener() {
                                @Override
                                public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... args) {
                                    // On success, the customer query runs, the user is marked as
                                    // logged in, and J0 gets o3.u0_2.l. On failure, the session is
                                    // cleared and J0 gets j3.s_2.m.
                                    if (success) {
                                        final graph.GraphNode.GraphQLWriter customerQuery =
                                                graph.GraphNode.query(
                                                        AppUtils.getQueryDirectives(),
                                                        p1.w_2.j
                                                );
                                        graph.GraphCall request =
                                                BelritoApplication.instance.getGraphClient().c(customerQuery);
                                        GraphResultHandler listener = new GraphResultHandler(customerQuery,1);
                                        request.e(listener);
                                        BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                                        AppUtils.J0(BelritoApplication.instance.authToken, o3.u0_2.l);
                                    } else {
                                        AppUtils.clearSession();
                                        AppUtils.J0(BelritoApplication.instance.authToken, j3.s_2.m);
                                    }
                                }
                            });
                } else{
                    AppUtils.clearSession();
                }
            }
        } else {
            AppUtils.J0(BelritoApplication.instance.authToken, o1.q_2.k);
        }

        // initTracking runs instead of buildMenus only when Facebook is enabled, o1.y_2.j() is
        // false, and both the app id and the client token are set. In every other case buildMenus
        // runs directly.
        if(FeatureFlags.isFacebookEnabled() && !o1.y_2.j()) {
            if (TextUtils.isEmpty(FeatureFlags.getFacebookAppId()) || TextUtils.isEmpty(FeatureFlags.getFacebookClientToken())) {
                buildMenus(initialData, theme, user);
            } else {
                o1.y_2.o(FeatureFlags.getFacebookAppId());
                o1.y_2.p(FeatureFlags.getFacebookClientToken());
                o1.y_2.m(BelritoApplication.instance);
                com.facebook.appevents.AppEventsLogger.activateApp(BelritoApplication.instance);
                initTracking(initialData, theme, user);
            }
        } else {
            buildMenus(initialData, theme, user);
        }

        // Discount codes are applied last, from the list saved on the config object.
        applyDiscountCodes(user.He());
    }

    /** The showcase request's callback; outer is the start-up that made it. */
    public class ShowcaseCallback {
        public final AppBootstrap outer = AppBootstrap.this;
    }

    /**
     * Loads showcases for the current language. Without a token, MultiShowcaseRestorer runs on the
     * main looper with code 0, and the section is not marked as loaded. Otherwise the section is
     * marked and the request is sent. Success posts p2.b_2 with the list and mode 2. Exceptions
     * while building the request are dropped.
     */
    public final void fetchShowcases() {

        try {
            if (TextUtils.isEmpty(BelritoApplication.instance.authToken)) {
                final ApiException exception = new ApiException();
                new Handler(Looper.getMainLooper())
                    .post(new MultiShowcaseRestorer(this, exception, 0)
                );
            } else {
                if (!loadedSections.contains("showcase")) {
                    loadedSections.add("showcase");
                }

                final long startTime = System.currentTimeMillis();
                final ShowcaseEndpointsApi api =
                    new ShowcaseEndpointsApi(BelritoApplication.instance.apiClient);
                BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
                final String requestId = UUID.randomUUID().toString();
                api.a.b.put("x-shopney-request-id", requestId);
                api.a(AppUtils.getLanguageCode(), new ApiCallback() {
                    @Override
                    public void a(
                        ApiException exception, 
                        int responseCode, 
                        Map responseHeaders
                    ) {
                        final String query = "lang:" + AppUtils.getLanguageCode() +
                            "menuId:null, updateDate:null";
                        RequestErrorLogger.logRequestError(query, exception,"AppServer", "/api/showcasesV3", requestId);
                        // A failure is logged, retried once through shouldRetry, and then handed
                        // to MultiShowcaseRestorer with the response code.
                        if (shouldRetry("showcase")) {
                            fetchShowcases();            
                        } else {
                            new Handler(Looper.getMainLooper())
                                .post(new MultiShowcaseRestorer(AppBootstrap.this, exception, responseCode)
                            );
                        }
                    }
                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {}
                    @Override
                    public void c(
                        Object result, 
                        int responseCode, 
                        Map responseHeaders
                    ) {
                        List showcases = (List) result;
                        new Handler(Looper.getMainLooper())
                            .post(new p2.b_2(AppBootstrap.this, showcases, 2));
                    }    
                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {}
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads review sort options. Unlike fetchShowcases, reviewSort is marked as loaded before the
     * token check. Without a token, ReviewSortRestorer runs with code 0. Otherwise
     * SortOptionsCallback gets the request id and a ReviewSortListener on this instance.
     * Exceptions while building the request are dropped.
     */
    public final void fetchReviews() {
        if (!loadedSections.contains("reviewSort")) {
            loadedSections.add("reviewSort");
        }
        
        if (TextUtils.isEmpty(BelritoApplication.instance.authToken)) {
            final ApiException exception = new ApiException();
            new Handler(Looper.getMainLooper())
                .post(new ReviewSortRestorer(this, exception, 0));
        } else {
            final ReviewSortListener listener = new ReviewSortListener(this);
            try {           
                final IntegrationEndpointsApi api = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
                BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
                final String requestId = UUID.randomUUID().toString();
                api.a.b.put("x-shopney-request-id", requestId);
                api.f(new SortOptionsCallback(requestId, listener));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps the server menus whose type is supported, then resolves the languages before
     * translation. The config's ia() list is first put on the application's r field.
     */
    public final void buildMenus(@NotNull InitialDataConfigDto initialData, ThemeConfigDTO theme, AppConfig user) {
        RealmList menus = user.ia();
        BelritoApplication.instance.r = menus;

        // Only a null list skips this block. An empty list enters it and yields an empty
        // menuItems.
        if (initialData.d() != null && (initialData.d() != null || initialData.d().size() != 0)) {
            List<MenuDtoV2> menuEntries = initialData.d();
            ArrayList<MenuItem> menuItems = new ArrayList<>();

            for (MenuDtoV2 menuEntry : menuEntries) {

                // Keeps only supported menu types
                boolean isIncluded = false;
                if(menuEntry.A() != null){
                    String menuType = menuEntry.A().getValue();
                    switch (menuType) {
                        case "SEARCH":
                        case "NOTIFICATION":
                        case "ALL_PRODUCT":
                        case "URL":
                        case "BLOG":
                        case "PAGE":
                        case "ABOUT":
                        case "GROUP":
                        case "RECENTLY_VIEWED":
                        case "PRODUCT":
                        case "SHOWCASE":
                        case "MORE_TAB":
                        case "CATEGORY":
                        case "FAVORITES":
                        case "LOYALTY":
                        case "MY_ORDER":
                        case "SHOPNEY_MESSAGE":
                        case "ALL_COLLECTION":
                        case "BASKET":
                        case "MY_ACCOUNT":
                            isIncluded = true;
                            break;
                        default:
                            break;
                    }
                }

                if (isIncluded) {
                    // With a LEFT_MENU navigation type, the MORE_TAB entry is dropped: menus
                    // SEARCH, MORE_TAB and BASKET give SEARCH and BASKET. Any other type keeps
                    // every supported entry.
                    if(theme.t() != null && "LEFT_MENU".equals(theme.t().getValue())){
                        if(!"MORE_TAB".equals(menuEntry.A().getValue())){
                            menuItems.add(ProductMapper.a(menuEntry));
                        }
                    } else{
                        menuItems.add(ProductMapper.a(menuEntry));
                    }
                }
            }

            // Three ways feed MultiModeCallback. With multi-language on, each language whose h0()
            // holds is listed, and one whose Oa() also holds becomes current: en (both), fr (h0
            // only) and de (neither) give current en and the list en, fr. Otherwise a settings URL
            // is requested, or false is reported when there is none.
            if (FeatureFlags.isTranslationEnabled()) {
                MultiModeCallback translationListener = 
                    new MultiModeCallback(this, menuItems, initialData, 0);
                if (FeatureFlags.isMultiLanguageEnabled()) {
                    RealmList<LanguageOption> languages = ProductRepository.getShopSettings(Realm.getDefaultInstance()).De();
                    String currentLanguage = "";
                    ArrayList<String> languagesList = new ArrayList<>();
                    for (LanguageOption language : languages) {
                        if (language.h0()) {
                            if (language.Oa()) {
                                currentLanguage = language.getCode();
                            }
                            languagesList.add(language.getCode());
                        }
                    }
                    ProductRepository.saveLanguageFrom(currentLanguage);
                    translationListener.onResult(true, languagesList);

                } else if (!TextUtils.isEmpty(TranslationHelper.getSettingsUrl())) {
                    // The settings request carries no body. Its response goes through c9.w0_2 to
                    // LanguageListCallback, and errors go to WeglotErrorListener with the same URL
                    // and callback.
                    String requestUrl = TranslationHelper.getSettingsUrl();
                    
                    LanguageListCallback translationJsonListener = new LanguageListCallback(translationListener);
                
                    JsonPostRequest request = new JsonPostRequest(
                            0, 
                            requestUrl,
                            null, 
                            new c9.w0_2(translationJsonListener), 
                            new WeglotErrorListener(requestUrl, translationJsonListener)
                    );
                    TranslationHelper.getRequestQueue().add(request);
                } else {
                    translationListener.onResult(false);            
                }
            } else {
                // Without translation, K(FALSE) is stored and the menus go straight to
                // translateMenuItems, which checks its own translation switch.
                ProductRepository.K(Boolean.FALSE);
                translateMenuItems(menuItems, initialData);
            }   
        }   
    }


}
