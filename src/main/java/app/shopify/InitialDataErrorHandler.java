/*
 * Runnable that logs a failed initial-data request and then chooses how to recover. A 401 status
 * or a disabled cache ends with a failure notice, a permitted retry fetches again, and otherwise
 * the cached-data parser is posted to the main thread. All three outcomes act on the loader's
 * bootstrap.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiException;

import analytics.AppUtils;

/** Handles a failed initial-data request, falling back to cached data. */
public final class InitialDataErrorHandler implements Runnable {

    public final InitialDataCallback loader;
    public final ApiException error;
    public final String requestTag;
    public final int statusCode;

    public InitialDataErrorHandler(
            InitialDataCallback loader, ApiException error, String requestTag, int statusCode) {
        this.loader = loader;
        this.error = error;
        this.requestTag = requestTag;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        RequestErrorLogger.logRequestError(
                "", this.error, "Storebase", "/api/config/initial-data", this.requestTag);
        // A 401 is handled like a disabled cache: there is no retry and no cached fallback, and
        // the failure goes straight to the bootstrap.
        if (this.statusCode == 401 || AppUtils.isCacheDisabled()) {
            AppBootstrap.notifyFailure(this.loader.bootstrap, this.error, this.statusCode);
            return;
        }
        // When shouldRetry for the initialData key returns false, the cached copy is tried instead
        // of a new fetch.
        if (this.loader.bootstrap.shouldRetry("initialData")) {
            AppBootstrap.fetchInitialData(this.loader.bootstrap, this.statusCode);
        } else {
            AppBootstrap bootstrap = this.loader.bootstrap;
            // The Handler is bound to the main Looper, so the cached data is parsed and applied on
            // the UI thread.
            new Handler(Looper.getMainLooper())
                    .post(new InitialDataParser(bootstrap, this.error, this.statusCode));
        }
    }
}
