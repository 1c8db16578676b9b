/*
 * Runnable that applies the initial-data configuration saved in the bootstrap's preferences under
 * initialDataJson, recording an offline open in analytics first. If nothing is stored, or if
 * parsing or applying throws, the bootstrap's listener, when one is set, receives the original
 * request error and status code along with a RetryAction for the same bootstrap.
 */
package app.shopify;

import android.text.TextUtils;

import tasks.RetryAction;

import com.google.gson.Gson;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import analytics.AnalyticsManager;
import analytics.RequestListener;

/** Parses cached initial data and applies it to the app. */
public final class InitialDataParser implements Runnable {

    public final AppBootstrap settings;
    public final ApiException error;
    public final int code;

    public InitialDataParser(AppBootstrap settings, ApiException error, int code) {
        this.settings = settings;
        this.error = error;
        this.code = code;
    }

    @Override
    public void run() {
        String data = this.settings.prefs.getString("initialDataJson", null);
        // TextUtils.isEmpty treats both a missing value (the null default) and an empty string as
        // no cached data.
        if (!TextUtils.isEmpty(data)) {
            // The open is tracked before parsing, so it is recorded even if the JSON later fails
            // to apply.
            AnalyticsManager.getInstance().trackOfflineOpened("initialData");
            Gson gson = this.settings.createGson();
            try {
                this.settings.applyInitialData(gson.fromJson(data, InitialDataConfigDto.class));
            } catch (Exception e) {
                RequestListener requestListener = this.settings.callback;
                // With no listener set, the failure is dropped without notice.
                if (requestListener != null) {
                    requestListener.onFailure(this.settings, this.error, this.code, new RetryAction(this.settings));
                }
            }
        } else {
            RequestListener requestListener2 = this.settings.callback;
            if (requestListener2 != null) {
                requestListener2.onFailure(this.settings, this.error, this.code, new RetryAction(this.settings));
            }
        }
    }
}
