// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class LoyaltyLionInitRequestDTO {
    public String email;
    public String customerId;

    public void a(String value) { email = value; }
    public void b(String value) { customerId = value; }
}
