// Stand-in for the generated REST client (io.swagger.client): the app-config endpoints, answered from shop.json.
package io.swagger.client.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ApplicationMessage;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.List;

public class ApplicationConfigEndpointsApi {
    public ApiClient a;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** GET /api/config/initial-data: the app's config, in the requested language when the shop has it. */
    public void d(String language, ApiCallback<InitialDataConfigDto> callback) throws ApiException {
        a.call(null, InitialDataConfigDto.class, true, callback, (shop, body) -> {
            JsonObject data = shop.getAsJsonObject("initialData").deepCopy();
            for (JsonElement known : data.getAsJsonObject("settings").getAsJsonArray("languages")) {
                if (known.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(language)) {
                    data.addProperty("languageCode", language);
                }
            }
            return data;
        });
    }

    /** GET /api/config/messages: the application messages. */
    public void c(ApiCallback<List<ApplicationMessage>> callback) throws ApiException {
        a.call(null, new TypeToken<List<ApplicationMessage>>() {}.getType(), true, callback,
                (shop, body) -> shop.getAsJsonObject("initialData").getAsJsonObject("application").get("messages"));
    }
}
