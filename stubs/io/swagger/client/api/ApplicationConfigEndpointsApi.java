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
import io.swagger.client.model.PdpRichTextResponseDto;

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

    /** POST /api/config/deleteAccount: the backend deletes the storefront customer (404 when unknown) and keeps the request. */
    public void deleteAccountAsync(io.swagger.client.model.CustomerInfoRequestDto request, ApiCallback<Void> callback) throws ApiException {
        a.call(request, null, true, callback, (shop, body) -> {
            JsonElement id = body.getAsJsonObject().get("customerId");
            if (id == null || !graph.server.StorefrontServer.get().deleteCustomer(id.getAsString())) {
                throw new ApiException(404, "Customer not found");
            }
            ApiClient.list(shop, "deletedAccounts").add(body);
            return null;
        });
    }

    /** GET /api/config/stores: the stores of a multi-store shop (none when it has no list). */
    public void getStoresAsync(ApiCallback<List<io.swagger.client.model.MultiStoreDto>> callback) throws ApiException {
        a.call(null, new TypeToken<List<io.swagger.client.model.MultiStoreDto>>() {}.getType(), true, callback,
                (shop, body) -> ApiClient.list(shop, "stores"));
    }

    /** GET /api/config/convert/shopify-pdp-richtext: the product's description as HTML, from the storefront's catalogue (404 when it has no such product). */
    public void convertShopifyPdpRichTextAsync(String handle, ApiCallback<PdpRichTextResponseDto> callback) throws ApiException {
        a.call(null, PdpRichTextResponseDto.class, true, callback, (shop, body) -> {
            String html = graph.server.StorefrontServer.get().descriptionHtml(handle);
            if (html == null) {
                throw new ApiException(404, "Product not found");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("html", html);
            return answer;
        });
    }

    /** GET /api/config/messages: the application messages. */
    public void c(ApiCallback<List<ApplicationMessage>> callback) throws ApiException {
        a.call(null, new TypeToken<List<ApplicationMessage>>() {}.getType(), true, callback,
                (shop, body) -> shop.getAsJsonObject("initialData").getAsJsonObject("application").get("messages"));
    }
}
