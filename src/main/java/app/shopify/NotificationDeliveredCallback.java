/*
 * ApiCallback for a notification-delivered call that reacts only to failure. a logs the error
 * under the Storebase label and the delivered endpoint path, with the notification id as the tag,
 * and b, c and d do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

import java.util.Map;

/** Fire-and-forget callback that logs errors on failure. */
public class NotificationDeliveredCallback implements ApiCallback {

    public final NotificationEndpointsApi notificationEndpointsAPI;
    public final String notificationId;

    public NotificationDeliveredCallback(
            NotificationEndpointsApi api, String notificationId) {
        this.notificationEndpointsAPI = api;
        this.notificationId = notificationId;
    }

    @Override
    public void a(ApiException error, int statusCode, Map headers) {
        RequestErrorLogger.logRequestError(
                this.notificationEndpointsAPI,
                error,
                "Storebase",
                "/api/notification/delivered/",
                this.notificationId);
    }

    @Override
    public void b(long dataReceived, long totalSize, boolean isDownload) {}

    /**
     * The response object is discarded, so a successful call has no effect.
     */
    @Override
    public void c(Object obj, int statusCode, Map headers) {}

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {}
}
