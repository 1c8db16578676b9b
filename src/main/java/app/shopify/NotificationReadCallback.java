/*
 * Implements ApiCallback for a notification request. Only method a does anything: it hands the
 * exception to RequestErrorLogger together with the notification id and tag. b, c and d have empty
 * bodies.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback {

    public final String notificationId, tag;

    public NotificationReadCallback(AppBootstrap ignored, String notificationId, String tag) {
        this.notificationId = notificationId;
        this.tag = tag;
    }

    @Override
    public void a(ApiException exception, int statusCode, Map responseHeaders) {

        // The notification id is prefixed with a label, so the logged entry shows which
        // notification the exception belongs to.
        RequestErrorLogger.logRequestError("notificationId:" + notificationId,
                exception, "Cartwell","/api/notification/read/",
                tag);

    }

    @Override
    public void b(long contentLength, long bytesRead, boolean done) {

    }

    @Override
    public void c(Object result, int statusCode, Map responseHeaders) {

    }

    @Override
    public void d(long byteCount, long contentLength, boolean done) {

    }
}
