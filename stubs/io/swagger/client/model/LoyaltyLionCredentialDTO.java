// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class LoyaltyLionCredentialDTO {
    public String token;
    public String date;

    public String a() { return token; }
    public String b() { return date; }
}
