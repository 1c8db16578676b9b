// Stand-in for the generated REST client (io.swagger.client): loyalty credentials, signed with the secrets in
// shop.json; 404 when the shop has no such loyalty programme.
package io.swagger.client.api;

import com.google.gson.JsonObject;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LoyaltyIntegrationEndpointsApi {
    public ApiClient a;

    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** POST /api/integration/loyalty/smile/init: the customer digest, HMAC-SHA256 of the customer id. */
    public void a(SmileInitDTO request, ApiCallback<SmileCredentialDTO> callback) throws ApiException {
        a.call(request, SmileCredentialDTO.class, true, callback, (shop, body) -> {
            String secret = secret(shop, "smile");
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                JsonObject response = new JsonObject();
                // The digest is the lowercase hex HMAC-SHA256 of the customer id under the
                // shop.json secret, computed on the device, where the generated client gets it
                // from the backend's response.
                response.addProperty("customerDigest", hex(mac.doFinal(
                        body.getAsJsonObject().get("customerId").getAsString().getBytes(StandardCharsets.UTF_8))));
                return response;
            } catch (Exception e) {
                throw new ApiException(500, e.toString());
            }
        });
    }

    /** POST /api/integration/loyalty/loyaltylion/init: the auth packet, SHA-1 of id + date + email + secret. */
    public void b(LoyaltyLionInitRequestDTO request, ApiCallback<LoyaltyLionCredentialDTO> callback) throws ApiException {
        a.call(request, LoyaltyLionCredentialDTO.class, true, callback, (shop, body) -> {
            String secret = secret(shop, "loyaltyLion");
            // The date comes from this device's clock in UTC as Joda's ISO text; the generated
            // client would return the backend's date and token instead.
            String date = new DateTime(DateTimeZone.UTC).toString();
            String customer = body.getAsJsonObject().get("customerId").getAsString() + date
                    + body.getAsJsonObject().get("email").getAsString() + secret;
            try {
                JsonObject response = new JsonObject();
                response.addProperty("token", hex(MessageDigest.getInstance("SHA-1").digest(customer.getBytes(StandardCharsets.UTF_8))));
                response.addProperty("date", date);
                return response;
            } catch (Exception e) {
                throw new ApiException(500, e.toString());
            }
        });
    }

    private static String secret(JsonObject shop, String programme) throws ApiException {
        if (!shop.has(programme)) {
            throw new ApiException(404, "No " + programme + " programme");
        }
        return shop.getAsJsonObject(programme).get("secret").getAsString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
