package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

/** Answer of the review sort options request, passed on to the listener: (true, options) or (false, exception, code). */
public final class ReviewSortCallback implements ApiCallback<List<String>> {
    public final String requestId;
    public final ResultListener listener;

    public ReviewSortCallback(String requestId, ResultListener listener) {
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        RequestErrorLogger.logRequestError("", e, "AppServer", "/api/integration/productReview/sortOptions", requestId);
        listener.onResult(false, e, statusCode);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {}

    @Override
    public void c(List<String> result, int statusCode, Map<String, List<String>> responseHeaders) {
        listener.onResult(true, result);
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {}
}
