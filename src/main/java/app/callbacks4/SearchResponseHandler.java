/*
 * Receives a search result, possibly off the main thread, and posts it to the activity's UI
 * thread. It keeps the query and the items-loaded callback given at construction. The posted
 * SearchEventRunnable therefore gets the result together with the query that produced it and the
 * callback.
 */
package app.callbacks4;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import analytics.ItemsLoadedCallback;
import app.shopify.ResultListener;

public final class SearchResponseHandler implements ResultListener {
    public final IntegrationSearchFilterActivity activity;
    public final ItemsLoadedCallback callback;
    public final String query;

    public SearchResponseHandler(IntegrationSearchFilterActivity integrationSearchFilterActivity, String query, ItemsLoadedCallback itemsLoadedCallback) {
        this.activity = integrationSearchFilterActivity;
        this.query = query;
        this.callback = itemsLoadedCallback;
    }

    @Override
    public final void onResult(boolean success, Object[] result) {
        IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
        String query = this.query;
        ItemsLoadedCallback itemsLoadedCallback = this.callback;
        integrationSearchFilterActivity.runOnUiThread(new SearchEventRunnable(integrationSearchFilterActivity, success, result, query, itemsLoadedCallback));
    }
}
