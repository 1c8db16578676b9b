/*
 * Drives search as the user types and submits. Each text change resets paging to 0 and makes sure
 * suggestions are showing. Empty text posts a suggestion event with a null JSON payload. Non-empty
 * text sends one suggestion request through the first enabled backend, checked in a fixed order.
 * Replies reach a SearchResponseForwarder, which posts them back on the UI thread. Submitting
 * non-empty text applies the query and runs a full search.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import analytics.AppUtils;
import app.callbacks.SearchSpringResponseListener;
import app.callbacks2.RequestTags;
import app.listeners.SearchErrorListener;
import app.shopify.JsonHeaderRequest;
import app.shopify.PredictiveSearchQuery;
import app.shopify.ResultListener;
import app.shopify.SearchRequests;
import app.shopify.SearchResponseDispatcher;
import model.FeatureFlags;
import searchevents.SearchSuggestionEvent;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final IntegrationSearchFilterActivity activity;

    public SearchQueryListener(IntegrationSearchFilterActivity integrationSearchFilterActivity) {
        this.activity = integrationSearchFilterActivity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        IntegrationSearchFilterActivity activity = this.activity;
        activity.page = 0;
        if (!activity.suggestionsVisible) {
            activity.showSuggestions();
        }
        if (TextUtils.isEmpty(query)) {
            EventBus eventBus = EventBus.getDefault();
            SearchSuggestionEvent event = new SearchSuggestionEvent();
            event.json = null;
            eventBus.post(event);
        } else {
            Context context = this.activity.getActivityContext();
            String searchParam = this.activity.searchParam;
            ResultListener resultListener = new SearchResponseForwarder(this);
            // The converted parameter feeds the JSON-post mode and the converted-parameter mode;
            // the plain-parameter mode uses searchParam unchanged.
            String convertedParam = AppUtils.convertSearchParam(searchParam);
            // The flags are checked in this order, and only the first true one sends a request. If
            // none is set, no request goes out and no event is posted for this keystroke.
            if (FeatureFlags.isSearchSpring()) {
                String url = SearchRequests.buildUrl(query, convertedParam);
                HashMap map = androidx.constraintlayout.core.state.p_2.b("siteId", FeatureFlags.getSearchSpringSiteId(), "query", query);
                // suggestionCount is fixed at 4 and put into the map before the map becomes the
                // JSON request body.
                map.put("suggestionCount", 4);
                JSONObject body = new JSONObject(map);
                JsonHeaderRequest request = new JsonHeaderRequest(1, url, body, new SearchSpringResponseListener(resultListener, url), new SearchErrorListener(url, resultListener));
                // Requests tagged SEARCH are cancelled before this one is added, so requests from
                // earlier keystrokes are dropped from the queue.
                SearchRequests.getRequestQueue().cancelAll(RequestTags.SEARCH);
                SearchRequests.getRequestQueue().add(request);
            } else if (FeatureFlags.usesConvertedSearchParam()) {
                SearchRequests.sendRequest(SearchRequests.buildUrl(query, convertedParam), resultListener);
            } else if (FeatureFlags.usesPlainSearchParam()) {
                SearchRequests.sendRequest(SearchRequests.buildUrl(query, searchParam), resultListener);
            } else if (FeatureFlags.isPredictiveSearchEnabled()) {
                // The activity context is cast to Activity here, because the dispatcher below
                // takes an Activity.
                Activity hostActivity = (Activity)context;
                // Asks for collection, product and query suggestions. Matching covers titles,
                // body, product type, author, vendor, tags, and variant title, SKU and barcode,
                // using the language code from AppUtils.
                ArrayList types = new ArrayList<>();
                types.add(graph.GraphNode.SearchType.COLLECTION);
                types.add(graph.GraphNode.SearchType.PRODUCT);
                types.add(graph.GraphNode.SearchType.QUERY);
                ArrayList fields = new ArrayList<>();
                fields.add(graph.GraphNode.SearchableField.TITLE);
                fields.add(graph.GraphNode.SearchableField.BODY);
                fields.add(graph.GraphNode.SearchableField.PRODUCT_TYPE);
                fields.add(graph.GraphNode.SearchableField.AUTHOR);
                fields.add(graph.GraphNode.SearchableField.VENDOR);
                fields.add(graph.GraphNode.SearchableField.TAG);
                fields.add(graph.GraphNode.SearchableField.VARIANTS_TITLE);
                fields.add(graph.GraphNode.SearchableField.VARIANTS_SKU);
                fields.add(graph.GraphNode.SearchableField.VARIANTS_BARCODE);
                graph.GraphNode.GraphQLWriter graphQuery = graph.GraphNode.query(AppUtils.getLanguageCode(), new PredictiveSearchQuery(query, fields, types));
                graph.GraphCall call = BelritoApplication.instance.getGraphClient().c(graphQuery);
                SearchResponseDispatcher dispatcher = new SearchResponseDispatcher(graphQuery, hostActivity, resultListener);
                call.e(dispatcher);
            }
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Paging resets even for an empty submit, which otherwise does nothing.
        this.activity.page = 0;
        if (!TextUtils.isEmpty(query)) {
            this.activity.applyQuery(query);
            this.activity.runSearch();
        }
        return true;
    }
}
