// Stand-in for the generated REST client (io.swagger.client): the customer's chats, answered from shop.json.
package io.swagger.client.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;

import java.util.List;

public class ChatEndpointsApi {
    public ApiClient a;

    public ChatEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** GET /api/chats: the chats of the visitor (all chats when no visitor is given). */
    public void fetchChatsAsync(String deviceId, String itemId, String status, String type, String updateDate,
                                String visitorId, ApiCallback<List<Chat>> callback) throws ApiException {
        a.call(null, new TypeToken<List<Chat>>() {}.getType(), true, callback, (shop, body) -> {
            JsonArray chats = new JsonArray();
            for (JsonElement chat : ApiClient.list(shop, "chats")) {
                JsonElement visitor = chat.getAsJsonObject().get("visitorId");
                if (visitorId == null || visitorId.isEmpty() || (visitor != null && visitorId.equals(visitor.getAsString()))) {
                    chats.add(chat);
                }
            }
            return chats;
        });
    }
}
