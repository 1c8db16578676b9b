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

    /**
     * POST /login/mobile: logs in the storefront customer whose phone is the calling code plus the number
     * (digits compared) and answers its access token and email; 404 when no customer has that phone.
     */
    public void loginMobileAsync(io.swagger.client.model.ShopneyMobileLoginDto request,
                                 ApiCallback<io.swagger.client.model.ShopneyMobileLoginSuccessDto> callback) throws ApiException {
        a.call(request, io.swagger.client.model.ShopneyMobileLoginSuccessDto.class, true, callback, (shop, body) -> {
            JsonObject in = body.getAsJsonObject();
            String digits = ((in.has("code") ? in.get("code").getAsString() : "") + (in.has("phone") ? in.get("phone").getAsString() : ""))
                    .replaceAll("\\D", "");
            java.util.Map<String, Object> token = digits.isEmpty() ? null : graph.server.StorefrontServer.get().tokenForPhone(digits);
            if (token == null) {
                throw new ApiException(404, "No customer has this phone number");
            }
            JsonObject response = new JsonObject();
            response.addProperty("customerAccessToken", (String) token.get("accessToken"));
            response.addProperty("expiresAt", (String) token.get("expiresAt"));
            response.addProperty("email", (String) ((java.util.Map<?, ?>) token.get("customer")).get("email"));
            return response;
        });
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
