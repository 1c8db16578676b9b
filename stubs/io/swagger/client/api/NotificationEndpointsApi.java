// Stand-in for the generated REST client (io.swagger.client): notification endpoints, stored into shop.json's data.
package io.swagger.client.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;

public class NotificationEndpointsApi {
    public ApiClient a;

    public NotificationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** PUT /api/notification/read/{id}: marks the notification as read. */
    public void d(String notificationId, ApiCallback<Void> callback) throws ApiException {
        a.call(null, null, true, callback, (shop, body) -> {
            JsonArray read = ApiClient.list(shop, "readNotifications");
            if (!read.contains(new JsonPrimitive(notificationId))) {
                read.add(notificationId);
            }
            return null;
        });
    }
}
