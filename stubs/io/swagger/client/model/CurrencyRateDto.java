// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CurrencyRateDto {
    public Double amount;
    public String from;
    public String to;

    public void a(Double value) { amount = value; }
    public void b(String value) { from = value; }
    public void c(String value) { to = value; }
}
