// Stand-in for the generated REST client (io.swagger.client): no HTTP, calls are answered in-process from shop.json.
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

public class ApiClient {
    /** Where the backend would be (-Dbelrito.api.basePath); only recorded, nothing is sent there. */
    public String basePath = System.getProperty("belrito.api.basePath", "http://localhost/api");
    /** Default headers of every call, e.g. the request id. */
    public final Map<String, String> b = new HashMap<>();
    public String accessToken;

    public static final Gson JSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class,
                    (JsonDeserializer<DateTime>) (json, type, ctx) -> new DateTime(json.getAsString()))
            .registerTypeAdapter(DateTime.class,
                    (JsonSerializer<DateTime>) (date, type, ctx) -> new JsonPrimitive(date.toString()))
            .create();

    /** Shop code -> the shop's data; loaded once from shop.json, then changed by the calls that write. */
    private static JsonObject shops;
    /** shop.json as a whole: the shops and the backend's own data (e.g. "preview"). */
    private static JsonObject data;
    /** Issued token -> shop code. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final ExecutorService worker = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api-client");
        thread.setDaemon(true);
        return thread;
    });

    /** What the backend does for one call: reads or changes the shop's data (null for calls without a token). */
    public interface Operation {
        JsonElement run(JsonObject shop, JsonElement body) throws ApiException;
    }

    /** The shop's list under name, created empty when absent. */
    public static JsonArray list(JsonObject shop, String name) {
        if (!shop.has(name)) {
            shop.add(name, new JsonArray());
        }
        return shop.getAsJsonArray(name);
    }

    public void l(String token) {
        accessToken = token;
    }

    public static synchronized JsonObject shops() {
        if (shops == null) {
            try (Reader reader = new InputStreamReader(
                    ApiClient.class.getResourceAsStream("/io/swagger/client/shop.json"), StandardCharsets.UTF_8)) {
                data = JSON.fromJson(reader, JsonObject.class);
                shops = data.getAsJsonObject("shops");
            } catch (Exception e) {
                throw new IllegalStateException("shop.json is missing or unreadable", e);
            }
        }
        return shops;
    }

    /** A part of shop.json beside the shops, e.g. "preview". */
    public static synchronized JsonObject section(String name) {
        shops();
        return data.getAsJsonObject(name);
    }

    /** The data of a shop code present in shop.json, else null. */
    public static synchronized JsonObject shop(String shopCode) {
        return shopCode == null ? null : shops().getAsJsonObject(shopCode);
    }

    /** A new token for a shop code present in the data, else 401. */
    public static synchronized String issueToken(String shopCode) throws ApiException {
        if (shopCode == null || !shops().has(shopCode)) {
            throw new ApiException(401, "Unknown shop code");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, shopCode);
        return token;
    }

    /**
     * Runs a call on a worker thread, as the generated client does: the body travels as JSON, the token
     * set now must have been issued (else 401), and the callback gets c(result) or a(exception).
     */
    public <T> void call(Object body, Type returnType, boolean needsToken, ApiCallback<T> callback, Operation operation) {
        final String token = accessToken;
        worker.execute(() -> {
            Map<String, List<String>> headers = new HashMap<>();
            String response;
            try {
                JsonElement request = body == null ? null : JSON.toJsonTree(body);
                if (request != null) {
                    // Upload progress is reported once, already done, with the JSON's character
                    // count. The generated client reports it in steps as the encoded body is
                    // written.
                    long length = request.toString().length();
                    callback.b(length, length, true);
                }
                synchronized (ApiClient.class) {
                    JsonObject shop = null;
                    if (needsToken) {
                        // The token is checked here, in-process. The generated client only sends
                        // it and leaves the 401 to the server.
                        String shopCode = token == null ? null : tokens.get(token);
                        if (shopCode == null) {
                            throw new ApiException(401, "Unauthorized");
                        }
                        shop = shop(shopCode);
                    }
                    JsonElement result = operation.run(shop, request);
                    response = result == null ? "" : JSON.toJson(result);
                }
            } catch (ApiException e) {
                callback.a(e, e.getCode(), headers);
                return;
            } catch (RuntimeException e) {
                // what a server answers when its handler breaks
                callback.a(new ApiException(500, e.toString()), 500, headers);
                return;
            }
            headers.put("Content-Type", Collections.singletonList("application/json"));
            callback.d(response.length(), response.length(), true);
            T result = returnType == null || response.isEmpty() ? null : JSON.<T>fromJson(response, returnType);
            callback.c(result, 200, headers);
        });
    }
}
