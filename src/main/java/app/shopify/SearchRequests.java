/*
 * Builds provider-specific product search URLs and sends them through one shared Volley queue.
 * Each builder and sendRequest pick a branch by asking FeatureFlags in the same order:
 * isSearchSpring, then isBigCommerce, then isSearchServer. A URL built here is therefore handled
 * by the matching listener pair in sendRequest. When no flag is set, the builders return an empty
 * string and sendRequest sends nothing. A ProductFilter whose sortKey is a GraphNode.NoSort is
 * dropped before any branch runs, and getRequestQueue creates the queue lazily on first use.
 */
package app.shopify;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.AppUtils;
import analytics.ProductRepository;
import bigcommerce.BigCommerceRequestFilter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;
import model.FeatureFlags;
import models.ProductFilter;
import errors.BigCommerceErrorListener;
import graph.GraphNode;
import handlers.SearchServerErrorListener;
import listeners.SearchSpringResponseListener;
import app.listeners2.BasketFetchCallback;
import app.listeners2.RecommendedProductCallback;
import responses.SearchServerResponseListener;
import filters.SearchFilter;
import searchserver.SearchServerRequestFilter;
import searchspring.SearchSpringRequestFilter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchRequests {

    /**
     * Null until getRequestQueue first runs; after that, the same queue is returned for every
     * request sent here.
     */
    public static RequestQueue requestQueue;


    //Volley Queue functions
    public static void sendRequest(String query, final ResultListener listener) {
        // Only the first true flag's branch runs, and with none set the listener is never called.
        // query is the full URL from one of the builders, sent as a GET with no body. Each branch
        // pairs a response listener and an error listener, and both receive the listener and the
        // URL.
        if (FeatureFlags.isSearchSpring()){
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, query,
                    null,
                    new SearchSpringResponseListener(listener, query),
                    new BasketFetchCallback(query, listener));

            // cancelAll removes requests the provider's filter selects. It runs before add, so the
            // new request is never among those cancelled.
            getRequestQueue().cancelAll(SearchSpringRequestFilter.INSTANCE);
            // Adding our request to the queue.
            getRequestQueue().add(stringRequest);
        } else if (FeatureFlags.isBigCommerce()) {
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, query, null, new RecommendedProductCallback(listener, query), new BigCommerceErrorListener(query, listener));
            getRequestQueue().cancelAll(BigCommerceRequestFilter.INSTANCE);
            // Adding our request to the queue.
            getRequestQueue().add(stringRequest);
        } else if (FeatureFlags.isSearchServer()){
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, query,
                    null,
                    new SearchServerResponseListener(listener, query),
                    new SearchServerErrorListener(query, listener));

            getRequestQueue().cancelAll(SearchServerRequestFilter.INSTANCE);
            // Adding our request to the queue.
            getRequestQueue().add(stringRequest);
        }
    }

    /**
     * Builds the search-as-you-type URL for the active provider from an optional keyword and
     * collection, filters, a page and a sort. A null or empty keyword or collectionId is left out,
     * and null or empty filters add nothing.
     */
    public static String buildAutocompleteUrl(@Nullable String keyword, @Nullable String collectionId, ArrayList<SearchFilter> filters, int page, ProductFilter sorting) {

        String url = "";

        // A NoSort key means no sort parameter is sent
        if (sorting != null) {
            if (sorting.sortKey != null) {
                // Uses exact class equality rather than instanceof, so only an instance of
                // GraphNode.NoSort itself clears the sort.
                if (sorting.sortKey.getClass() == GraphNode.NoSort.class) {
                    sorting = null;
                }
            }
        }

        if (FeatureFlags.isSearchSpring()) {
            url = "https://api.searchspring.net/api/search/autocomplete.json?siteId=" +
                    FeatureFlags.getSearchSpringSiteId() + "&resultsFormat=native" +
                    "&resultsPerPage=" + ProductRepository.getSearchConfig(io.realm.Realm.getDefaultInstance()).getResultsPerPage() +
                    "&bgfilter.ss_hidden=0";

            // In this branch the keyword, collectionId and filter keys and values are appended as
            // given, without URL encoding.
            if (!TextUtils.isEmpty(keyword)) {
                url += "&q=" + keyword;
            }

            if (!TextUtils.isEmpty(collectionId)) {

                url += "&bgfilter.collection_id=" + collectionId;

            }

            // Each filter adds its own &filter.key=value pair, so repeated keys repeat the
            // parameter. For example, two color filters give &filter.color=red&filter.color=blue.
            if (filters != null && filters.size() > 0) {
                for (SearchFilter filter : filters) {
                    url += "&filter." + filter.key + "=" + filter.value;
                }
            }

            url += "&page=" + page;

            if(sorting != null){
                if (sorting.sortKey != null){
                    // sortKey is concatenated through its toString, so any non-null key type is
                    // sent. For example, key price with reverse true gives &sort.price=desc.
                    url += "&sort." + sorting.sortKey + "=" + (sorting.reverse ? "desc" : "asc");
                }
            }
        }else if (FeatureFlags.isBigCommerce()) {
            // The page goes in as given; the page size comes from the search config stored in the
            // default Realm.
            url = "https://services.mybcapps.com/bc-sf-filter/search?shop=" +
                    ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain() +
                    "&page=" + page +
                    "&limit=" + ProductRepository.getSearchConfig(io.realm.Realm.getDefaultInstance()).getResultsPerPage() +
                    "&build_filter_tree=true";
            // URLEncoder.encode with a charset name declares a checked exception. Any exception in
            // this block, such as one caused by a null filter value, stops the appending, and the
            // empty catch leaves url as built up to that point.
            try {

                if (!TextUtils.isEmpty(keyword)) {
                    url += "&q=" + URLEncoder.encode(keyword, "utf-8");
                }

                if (filters != null && filters.size() > 0) {
                    //Add filters
                    for (SearchFilter filter : filters) {
                        // A collection-typed filter adds no parameter itself but replaces
                        // collectionId. The last such filter wins and is written once, below, as
                        // collection_scope.
                        if (filter.type != null && filter.type.equals("collection")) {
                            collectionId = filter.value;
                        } else if (!TextUtils.isEmpty(filter.type) && "review_ratings".equals(filter.type)) {
                            if (filter.exact) {
                                url += "&pf_r_review_ratings_show_exact_rating=true";
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }
                            // A review-rating filter first writes whether the exact rating is
                            // shown, then sends its encoded key with the 1 to 5 bucket from
                            // ratingBucket in place of the raw value.
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + ratingBucket(filter);
                        } else {
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + URLEncoder.encode(filter.value, "utf-8");
                        }
                    }
                }

                // Written after the filter loop so that a collection filter can replace the
                // argument; collectionId is not encoded.
                if (!TextUtils.isEmpty(collectionId)) {

                    url += "&collection_scope=" + collectionId;

                }

                if(sorting != null){
                    // Unlike the isSearchSpring branch, only a non-empty String sortKey is sent
                    // here, and no direction is added, so reverse has no effect.
                    if (sorting.sortKey != null && sorting.sortKey instanceof String){
                        if (!TextUtils.isEmpty((String) sorting.sortKey)) {
                            url += "&sort=" + sorting.sortKey;
                        }
                    }
                }

                if (AppUtils.shouldAppendCurrency()) {
                    // Lowercasing with an English locale keeps the code the same on devices whose
                    // default locale has different case rules, such as Turkish dotted and dotless
                    // i.
                    url += "&currency=" + BelritoApplication.instance.getStoreConfig().currencyCode.toLowerCase(new Locale("en"));
                }

                // Both availability parameters are always sent, set to true or false by the flag.
                if (FeatureFlags.isProductAvailableFilter()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch (Exception e) {

            }
        }else if(FeatureFlags.isSearchServer()){
            String SEARCHSERVERAPIKEY = FeatureFlags.getSearchServerApiKey();
            String SEARCHSERVERRESULTLIMIT = "10";
            // The result limit is fixed at 10 and the page is one-based here. Page 1 or 0 gives
            // index 0 and no startIndex, page 3 gives index 2 and &startIndex=20, and a page below
            // 0 sends no startIndex.
            int SEARCHSERVERINDEX = page - 1;

            url = "http://searchserverapi.com/getwidgets?apiKey=" + SEARCHSERVERAPIKEY +
                    "&maxResults=" + SEARCHSERVERRESULTLIMIT +
                    "&facets=true&suggestions=true";

            if (SEARCHSERVERINDEX == -1) {
                SEARCHSERVERINDEX = 0;
            }

            if (SEARCHSERVERINDEX > 0) {
                url += "&startIndex=" + SEARCHSERVERINDEX * 10;
            }
            try {

                if (!TextUtils.isEmpty(keyword)) {
                    url += "&q=" + URLEncoder.encode(keyword, "utf-8");
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&restrictBy[collections]=" + collectionId;
                }
                String filterKey = "";
                if (filters != null && filters.size() > 0) {
                    for (SearchFilter filter : filters) {
                        if (filter.type != null) {

                            String tmpFilter = filter.value;
                            if (filter.type.equals("price")) {
                                // A price range has its colons replaced by commas, so 10:50
                                // becomes &restrictBy[price]=10,50. Price filters always get their
                                // own parameter and are never pipe-joined.
                                tmpFilter = tmpFilter.replace(":", ",");

                                url += ("&restrictBy[" + filter.key + "]=" + tmpFilter);
                            } else {

                                // A non-price filter whose key equals the previous typed filter's
                                // key is joined to it with a pipe: color red then color blue give
                                // &restrictBy[color]=red|blue. filterKey is updated only by typed
                                // filters, so an untyped filter in between does not break the
                                // join. restrictBy values are not encoded.
                                if (filterKey.equals(filter.key)){
                                    url += ("|" + filter.value);
                                } else {
                                    url += ("&restrictBy[" + filter.key + "]=" + tmpFilter);
                                }
                            }
                            filterKey = filter.key;
                        } else {
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + URLEncoder.encode(filter.value, "utf-8");
                        }
                    }
                }
                if(sorting != null){
                    if (sorting.sortKey != null && sorting.sortKey instanceof String){
                        if (!TextUtils.isEmpty((String) sorting.sortKey)) {
                            // The sort key is appended after & as a whole parameter, with no name
                            // or direction added.
                            url += "&" + sorting.sortKey;
                        }
                    }
                }

                if(FeatureFlags.isInStockOnly()){
                    url += "&restrictBy[stock_status]=In Stock";
                }
            } catch (Exception e) {
            }
        }

        // Empty when no provider flag is set; partly built when an exception stopped the
        // appending.
        return url;
    }

    /** The suggestion URL (buildSuggestUrl), under the name the search field uses. */
    public static String buildUrl(String text, @Nullable String collectionId) {
        // Delegates unchanged, so the provider order and the empty result are the same as in
        // buildSuggestUrl.
        return buildSuggestUrl(text, collectionId);
    }

    /**
     * Builds the suggestion URL for typed text. The isSearchSpring branch returns a fixed endpoint
     * that contains neither the text nor the collection.
     */
    public static String buildSuggestUrl(String text, @Nullable String collectionId) {
        String url = "";

        if (FeatureFlags.isSearchSpring()) {
            url = "https://suggest.searchspring.net/api/suggest/query";
        } else if (FeatureFlags.isBigCommerce()) {
            String shopId = ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain();
            // The whole right-hand side, including encode, is evaluated before the assignment.
            // Null text makes encode throw, and url then stays empty rather than half built.
            try {
                url = "https://services.mybcapps.com/bc-sf-filter/search/suggest?shop=" + shopId +
                        "&q=" + URLEncoder.encode(text, "utf-8") +
                        "&build_filter_tree=true";

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }

                if (FeatureFlags.isProductAvailableFilter()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }
            } catch (Exception e) {

            }
        }else if(FeatureFlags.isSearchServer()){
            String SEARCHSERVERAPIKEY = FeatureFlags.getSearchServerApiKey();
            String SEARCHSERVERRESULTLIMIT = "10";

            String queryresult = "http://searchserverapi.com/getwidgets?apiKey=" + SEARCHSERVERAPIKEY +
                    "&maxResults=" + SEARCHSERVERRESULTLIMIT + "&suggestions=true&";
            url = queryresult;
            try {
                // Empty text or collection adds nothing; the text is encoded and collectionId is
                // not.
                if (!TextUtils.isEmpty(text)) {
                    url += "&q=" + URLEncoder.encode(text, "utf-8");
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&restrictBy[collections]=" + collectionId;
                }
                if(FeatureFlags.isInStockOnly()){
                    url += "&restrictBy[stock_status]=In Stock";
                }
            } catch (Exception e) {
            }
        }

        return url;
    }

    /**
     * The search URL of a collection's product page with the provider's own sort value (e.g.
     * "price-descending"); the page size is the one of the search settings.
     */
    public static String buildSearchUrl(@Nullable String collectionId, @Nullable String sortBy, final int page, final int pageSize) {
        // Resolves to the filter overload, because null cannot convert to int, and passes no
        // filters and no sort. The provider's own sort value is therefore added only by the next
        // line.
        String url = buildSearchUrl(collectionId, null, page, null);
        // Nothing is appended when sortBy is empty or when no provider produced a URL. For
        // example, sortBy price-descending ends the URL with &sort=price-descending.
        return TextUtils.isEmpty(sortBy) || TextUtils.isEmpty(url) ? url : url + "&sort=" + sortBy;
    }

    /**
     * Builds the collection browse URL for the active provider. It follows the rules of
     * buildAutocompleteUrl without a keyword, except for the endpoints; the isSearchServer branch
     * also omits suggestions and uses a zero-based page.
     */
    public static String buildSearchUrl(@Nullable String collectionId, ArrayList<SearchFilter> filters, final int page, ProductFilter sorting) {

        String url = "";

        // A NoSort key means no sort parameter is sent
        if (sorting != null) {
            if (sorting.sortKey != null) {
                if (sorting.sortKey.getClass() == GraphNode.NoSort.class) {
                    sorting = null;
                }
            }
        }

        if (FeatureFlags.isSearchSpring()) {
            url = "https://api.searchspring.net/api/search/search.json?siteId=" +
                    FeatureFlags.getSearchSpringSiteId() + "&resultsFormat=native" +
                    "&resultsPerPage=" + ProductRepository.getSearchConfig(io.realm.Realm.getDefaultInstance()).getResultsPerPage() +
                    "&bgfilter.ss_hidden=0";

            if (!TextUtils.isEmpty(collectionId)) {

                url += "&bgfilter.collection_id=" + collectionId;

            }

            if (filters != null && filters.size() > 0) {
                for (SearchFilter filter : filters) {
                    url += "&filter." + filter.key + "=" + filter.value;
                }
            }

            url += "&page=" + page;

            if(sorting != null){
                if (sorting.sortKey != null){
                    url += "&sort." + sorting.sortKey + "=" + (sorting.reverse ? "desc" : "asc");
                }
            }
        } else if (FeatureFlags.isBigCommerce()) {
            url = "https://services.mybcapps.com/bc-sf-filter/filter?shop=" +
                    ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain() +
                    "&page=" + page +
                    "&limit=" + ProductRepository.getSearchConfig(io.realm.Realm.getDefaultInstance()).getResultsPerPage() +
                    "&build_filter_tree=true";
            try {

                if (filters != null && filters.size() > 0) {
                    //Add filters
                    for (SearchFilter filter : filters) {
                        if (filter.type != null && filter.type.equals("collection")) {
                            collectionId = filter.value;
                        } else if (!TextUtils.isEmpty(filter.type) && "review_ratings".equals(filter.type)) {
                            if (filter.exact) {
                                url += "&pf_r_review_ratings_show_exact_rating=true";
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + ratingBucket(filter);
                        } else {
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + URLEncoder.encode(filter.value, "utf-8");
                        }
                    }
                }

                if (!TextUtils.isEmpty(collectionId)) {

                    url += "&collection_scope=" + collectionId;

                }

                if(sorting != null){
                    if (sorting.sortKey != null && sorting.sortKey instanceof String){
                        if (!TextUtils.isEmpty((String) sorting.sortKey)) {
                            url += "&sort=" + sorting.sortKey;
                        }
                    }
                }

                if (AppUtils.shouldAppendCurrency()) {
                    url += "&currency=" + BelritoApplication.instance.getStoreConfig().currencyCode.toLowerCase(new Locale("en"));
                }

                if (FeatureFlags.isProductAvailableFilter()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch (Exception e) {

            }
        } else if (FeatureFlags.isSearchServer()) {
            String SEARCHSERVERAPIKEY = FeatureFlags.getSearchServerApiKey();
            String SEARCHSERVERRESULTLIMIT = "10";

            url = "http://searchserverapi.com/getwidgets?apiKey=" + SEARCHSERVERAPIKEY +
                    "&maxResults=" + SEARCHSERVERRESULTLIMIT +
                    "&facets=true";

            // The page is zero-based here. Page 0 sends no startIndex, page 2 sends
            // &startIndex=20, and a negative page gives a negative startIndex.
            if (page != 0) {
                url += "&startIndex=" + page * 10;
            }
            try {

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&restrictBy[collections]=" + collectionId;
                }
                String filterKey = "";
                if (filters != null && filters.size() > 0) {
                    for (SearchFilter filter : filters) {
                        if (filter.type != null) {
                            String tmpFilter = filter.value;
                            if (filter.type.equals("price")) {
                                tmpFilter = tmpFilter.replace(":", ",");
                                url += ("&restrictBy[" + filter.key + "]=" + tmpFilter);
                            } else {
                                if (filterKey.equals(filter.key)) {
                                    url += "|" + filter.value;
                                } else {
                                    url += ("&restrictBy[" + filter.key + "]=" + tmpFilter);
                                }
                            }
                            filterKey = filter.key;
                        } else {
                            url += "&" + URLEncoder.encode(filter.key, "utf-8") + "=" + URLEncoder.encode(filter.value, "utf-8");
                        }
                    }
                }
                if(FeatureFlags.isInStockOnly()){
                    url += "&restrictBy[stock_status]=In Stock";
                }
                if(sorting != null){
                    if (sorting.sortKey != null && sorting.sortKey instanceof String){
                        if (!TextUtils.isEmpty((String) sorting.sortKey)) {
                            url += "&" + sorting.sortKey;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        return url;
    }

    // Maps the lower bound of a rating range to a star bucket from 1 to 5
    public static int ratingBucket(SearchFilter search) {

        // Only the part before the first colon, or failing that the first hyphen, is parsed: 3.5:5
        // passes 3.5 to AppUtils.parseRating. A value with neither separator keeps 0 and falls
        // into bucket 1.
        double rating = 0;
        if(search.value.contains(":")) {
            rating = AppUtils.parseRating(search.value.split(":")[0]);
        }else if(search.value.contains("-")){
            rating = AppUtils.parseRating(search.value.split("-")[0]);
        }

        // The branches are tested in order and the first match wins, so the overlapping bounds
        // change nothing. 1.495 gives 1, 2.495 gives 2 and 3.7 gives 4.
        if(rating < 1.5) {
            return 1;
        }else if(rating > 1.49 && rating < 2.5) {
            return 2;
        }else if(rating > 2.49 && rating < 3.5) {
            return 3;
        }else if(rating > 3.49 && rating < 4.5) {
            return 4;
        }else if(rating > 4.49) {
            return 5;
        }
        // Reached only when every comparison is false, which for a double happens only with NaN.
        return 1;
    }

    public static RequestQueue getRequestQueue() {
        // Created on the first call with a HurlStack built on HostRewriter("search"); every later
        // call returns the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext(), new com.android.volley.toolbox.HurlStack(new HostRewriter("search")));
        }
        return requestQueue;
    }
}
