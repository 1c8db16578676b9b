// Stand-in for the generated REST client (io.swagger.client): the preview app's endpoints (no token needed).
package io.swagger.client.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewEndpointsApi {
    /** The preview app versions that the backend no longer serves, as shop.json's "preview" lists them. */
    public static final List<String> forceUpdateVersions = new CopyOnWriteArrayList<>();

    static {
        for (JsonElement version : ApiClient.section("preview").getAsJsonArray("forceUpdateVersions")) {
            forceUpdateVersions.add(version.getAsString());
        }
    }
    public ApiClient a;

    public PreviewEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** GET /api/preview/properties?version: whether that preview app version must be updated. */
    public void a(String version, ApiCallback<PreviewApplicationPropertiesDTO> callback) throws ApiException {
        a.call(null, PreviewApplicationPropertiesDTO.class, false, callback, (none, body) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("forceUpdate", forceUpdateVersions.contains(version));
            return answer;
        });
    }

    /** POST /authenticate/preview: a token for the scanned shop code present in the data, else 401. */
    public void b(AuthenticateDto request, ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        a.call(request, AuthenticateResponseDto.class, false, callback, (none, body) -> {
            JsonObject response = new JsonObject();
            response.addProperty("token", ApiClient.issueToken(
                    body.getAsJsonObject().has("shopCode") ? body.getAsJsonObject().get("shopCode").getAsString() : null));
            return response;
        });
    }
}
