// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CurrencyRateResponseDto {
    public Double rate;

    public Double a() { return rate; }
}
