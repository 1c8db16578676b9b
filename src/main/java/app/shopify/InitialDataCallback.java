package app.shopify;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.List;
import java.util.Map;

/**
 * Answer of the initial-data request. A failure goes to InitialDataErrorHandler; the data is
 * applied on the main thread. Also the holder of the bootstrap for the steps after the menus
 * (ApplyInitialConfigTask and what it posts).
 */
public final class InitialDataCallback implements ApiCallback<InitialDataConfigDto>, Runnable {
    public final AppBootstrap bootstrap;
    public final String requestId;
    public InitialDataConfigDto config;

    public InitialDataCallback(AppBootstrap bootstrap, String requestId) {
        this.bootstrap = bootstrap;
        this.requestId = requestId;
    }

    @Override
    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // Failures go to the main thread too, with the request id and status code for the handler.
        new Handler(Looper.getMainLooper()).post(new InitialDataErrorHandler(this, e, requestId, statusCode));
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {}

    @Override
    public void c(InitialDataConfigDto result, int statusCode, Map<String, List<String>> responseHeaders) {
        // config is set before posting, so run, on the main thread, reads this answer.
        config = result;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {}

    @Override
    public void run() {
        // The data is applied on the main thread, after the post from the success callback.
        bootstrap.applyInitialData(config);
    }
}
