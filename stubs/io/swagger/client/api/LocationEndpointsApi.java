// Stand-in for the generated REST client (io.swagger.client): currency conversion with the rates in shop.json.
package io.swagger.client.api;

import com.google.gson.JsonObject;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;

public class LocationEndpointsApi {
    public ApiClient a;

    public LocationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** POST /api/location/currency/rate: the amount in "from" converted to "to"; 400 for an unknown currency. */
    public void a(CurrencyRateDto request, ApiCallback<CurrencyRateResponseDto> callback) throws ApiException {
        a.call(request, CurrencyRateResponseDto.class, true, callback, (shop, body) -> {
            JsonObject rates = shop.getAsJsonObject("currencyRates");
            String from = body.getAsJsonObject().get("from").getAsString();
            String to = body.getAsJsonObject().get("to").getAsString();
            if (!rates.has(from) || !rates.has(to)) {
                throw new ApiException(400, "Unknown currency");
            }
            double amount = body.getAsJsonObject().get("amount").getAsDouble();
            JsonObject response = new JsonObject();
            // Computed locally as amount × rates[to] ÷ rates[from] (amount 100, from 2.0, to 1.8
            // gives 90.0), where the generated client reads it from the backend's response.
            response.addProperty("rate", amount * rates.get(to).getAsDouble() / rates.get(from).getAsDouble());
            return response;
        });
    }
}
