// Stand-in for the generated REST client (io.swagger.client): the showcases (home tabs), answered from shop.json.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShowcaseDTO;

import java.util.List;

public class ShowcaseEndpointsApi {
    public ApiClient a;

    public ShowcaseEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** GET /api/showcasesV3: the shop's showcases. */
    public void a(String language, ApiCallback<List<ShowcaseDTO>> callback) throws ApiException {
        a.call(null, new TypeToken<List<ShowcaseDTO>>() {}.getType(), true, callback,
                (shop, body) -> ApiClient.list(shop, "showcases"));
    }
}
