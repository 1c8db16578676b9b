/*
 * Posted after an app-server messages request throws. run logs before calling the listener, so the
 * failure is recorded even if the listener throws, and it does so for every kind.
 */
package tasks;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;
import io.swagger.client.ApiException;

/** Reports a failed app-messages request on the main thread: logged, then the listener gets false. */
public final class MessageErrorTask implements Runnable {
    public final ApiException exception;
    public final String requestId;
    public final ResultListener listener;
    public final int kind;

    public MessageErrorTask(ApiException exception, String requestId, ResultListener listener, int kind) {
        this.exception = exception;
        this.requestId = requestId;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The URL is passed empty; the path and requestId identify the request.
        RequestErrorLogger.logRequestError("", exception, "AppServer", "/api/config/messages", requestId);
        listener.onResult(false);
    }
}
