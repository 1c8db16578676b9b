/*
 * Offline fallback for the showcase section after a failed request. If a showcase list was saved
 * earlier as JSON in the activity's preferences, the offline open is tracked, the JSON is parsed
 * with Gson into a list of ShowcaseDTO, and the list is handled further. Without saved JSON, the
 * failure goes to the activity's request listener with a RetryAction, if a listener is set.
 */
package app.shopify;

import android.text.TextUtils;

import analytics.AnalyticsManager;
import analytics.RequestListener;
import tasks.RetryAction;

import io.swagger.client.ApiException;

import java.util.List;

public final class MultiShowcaseRestorer implements Runnable {
    public final AppBootstrap activity;
    public final ApiException exception;
    public final int retryCount;

    public MultiShowcaseRestorer(AppBootstrap activity, ApiException exception, int retryCount) {
        this.activity = activity;
        this.exception = exception;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        AppBootstrap activity = this.activity;
        ApiException exception = this.exception;
        int retryCount = this.retryCount;
        // A missing key gives null, and TextUtils.isEmpty treats null and an empty string alike.
        String json = activity.prefs.getString("multiShowcaseJson", null);

        if (!TextUtils.isEmpty(json)) {
            AnalyticsManager.getInstance().trackOfflineOpened("showcase");
            ShowcaseListTypeToken token = new ShowcaseListTypeToken(activity);
            // The parsed list is stored as a fresh answer would be (ResultRunnable), and the section
            // then counts as loaded.
            List result = (List) activity.createGson().fromJson(json, token.getType());
            new p2.b_2(activity, result, 2).run();
        } else {
            RequestListener listener = activity.callback;
            if (listener != null) {
                // The original exception and retry count are passed on, so the listener can decide
                // on a retry; with no listener, nothing happens.
                listener.onFailure(activity, exception, retryCount, new RetryAction(activity));
            }
        }
    }
}
