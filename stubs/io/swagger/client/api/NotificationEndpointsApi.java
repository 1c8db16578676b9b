// Stand-in for the generated REST client (io.swagger.client): notification endpoints, stored into shop.json's data.
package io.swagger.client.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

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

    /** GET /api/notification/list?page&size: the shop's notifications, newest first, page by page (from 1). */
    public void c(Integer page, Integer size, ApiCallback<NotificationListPaginatedDto> callback) throws ApiException {
        a.call(null, NotificationListPaginatedDto.class, true, callback, (shop, body) -> {
            JsonArray all = ApiClient.list(shop, "notifications"), results = new JsonArray();
            // Paged locally over the stored list: page 2 with size 10 copies indexes 10 to 19, or
            // fewer near the end, while the generated client would send page and size to the
            // backend.
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                results.add(all.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            answer.addProperty("total", all.size());
            return answer;
        });
    }

    /** PUT /api/notification/delivered/{id}: the push arrived on the device. */
    public void b(String notificationId, ApiCallback<Void> callback) throws ApiException {
        a.call(null, null, true, callback, (shop, body) -> {
            JsonArray delivered = ApiClient.list(shop, "deliveredNotifications");
            if (!delivered.contains(new JsonPrimitive(notificationId))) {
                delivered.add(notificationId);
            }
            return null;
        });
    }
}
