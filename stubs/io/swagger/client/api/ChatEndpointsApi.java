// Stand-in for the generated REST client (io.swagger.client): the customer's chats, answered from shop.json; new chats and sent messages are kept.
package io.swagger.client.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.time.Instant;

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

    /** POST /api/chats: a new chat of the visitor (kept, OPEN) with its first messages, sent now. */
    public void createChatAsync(Chat chat, ApiCallback<Chat> callback) throws ApiException {
        a.call(chat, Chat.class, true, callback, (shop, body) -> {
            JsonArray chats = ApiClient.list(shop, "chats");
            String now = Instant.now().toString();
            JsonObject created = body.getAsJsonObject();
            String chatId = "chat-" + (chats.size() + 1);
            created.addProperty("id", chatId);
            created.addProperty("status", "OPEN");
            created.addProperty("createdAt", now);
            created.addProperty("updateDate", now);
            JsonArray messages = ApiClient.list(created, "messages");
            for (int i = 0; i < messages.size(); i++) {
                stamp(messages.get(i).getAsJsonObject(), chatId, i + 1, now);
            }
            chats.add(created);
            return created;
        });
    }

    /** POST /api/chats/{chatId}/messages: the message joins the chat (kept), sent now; 404 for an unknown chat. */
    public void sendMessageAsync(String chatId, Message message, ApiCallback<Message> callback) throws ApiException {
        a.call(message, Message.class, true, callback, (shop, body) -> {
            for (JsonElement chat : ApiClient.list(shop, "chats")) {
                JsonObject found = chat.getAsJsonObject();
                if (found.get("id").getAsString().equals(chatId)) {
                    JsonArray messages = ApiClient.list(found, "messages");
                    String now = Instant.now().toString();
                    JsonObject sent = stamp(body.getAsJsonObject(), chatId, messages.size() + 1, now);
                    messages.add(sent);
                    found.addProperty("updateDate", now);
                    return sent;
                }
            }
            throw new ApiException(404, "Chat not found");
        });
    }

    /** The n-th message of the chat, sent now. */
    private static JsonObject stamp(JsonObject message, String chatId, int n, String now) {
        message.addProperty("id", chatId + "-m" + n);
        message.addProperty("chatId", chatId);
        message.addProperty("status", "SENT");
        message.addProperty("createdAt", now);
        message.addProperty("sentAt", now);
        message.addProperty("date", now);
        return message;
    }
}
