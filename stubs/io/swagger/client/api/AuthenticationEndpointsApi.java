// Stand-in for the generated REST client (io.swagger.client): authentication, answered from shop.json.
package io.swagger.client.api;

import com.google.gson.JsonObject;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

public class AuthenticationEndpointsApi {
    public ApiClient a;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** POST /authenticate: a token for a shop code present in the data, else 401. */
    public void b(AuthenticateDto request, ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        a.call(request, AuthenticateResponseDto.class, false, callback, (none, body) -> {
            String shopCode = body.getAsJsonObject().has("shopCode") ? body.getAsJsonObject().get("shopCode").getAsString() : null;
            JsonObject response = new JsonObject();
            response.addProperty("token", ApiClient.issueToken(shopCode));
            response.add("multiStore", ApiClient.shop(shopCode).get("multiStore"));
            return response;
        });
    }
}
