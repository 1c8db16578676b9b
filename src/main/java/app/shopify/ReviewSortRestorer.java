/*
 * Offline fallback for the review sort options after a failed request. If a sort list was saved
 * earlier as JSON in the activity's preferences, it is parsed with Gson using the type from
 * ItemsListRequest and stored in the application's review sorts. The section is then removed from
 * the activity's pending sections, and an update is posted. Without saved JSON, the failure goes
 * to the activity's request listener with a RetryAction, if a listener is set.
 */
package app.shopify;

import android.text.TextUtils;

import analytics.AnalyticsManager;
import analytics.RequestListener;
import tasks.RetryAction;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiException;

import java.util.ArrayList;

public final class ReviewSortRestorer implements Runnable {
    public final AppBootstrap activity;
    public final ApiException exception;
    public final int retryCount;

    public ReviewSortRestorer(AppBootstrap activity, ApiException exception, int retryCount) {
        this.activity = activity;
        this.exception = exception;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        AppBootstrap activity = this.activity;
        ApiException exception = this.exception;
        int retryCount = this.retryCount;
        // A missing key gives null, which TextUtils.isEmpty treats like an empty string.
        String json = activity.prefs.getString("reviewSortJson", null);

        if (!TextUtils.isEmpty(json)) {
            AnalyticsManager.getInstance().trackOfflineOpened("reviewSort");
            ItemsListRequest request = new ItemsListRequest(activity);
            ArrayList result = (ArrayList) activity.createGson().fromJson(json, request.getType());
            // The parsed list replaces the shared review sorts whole.
            BelritoApplication.instance.reviewSorts = result;
            // The section is removed before postUpdate, so the update already sees it as no longer
            // pending.
            activity.loadedSections.remove("reviewSort");
            activity.postUpdate();
        } else {
            RequestListener listener = activity.callback;
            if (listener != null) {
                // The original exception and retry count are passed on, so the listener can decide
                // on a retry; with no listener set, nothing happens.
                listener.onFailure(activity, exception, retryCount, new RetryAction(activity));
            }
        }
    }
}
