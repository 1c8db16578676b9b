// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class AuthenticateResponseDto {
    public Boolean multiStore;
    public String token;

    public Boolean a() { return multiStore; }
    public String b() { return token; }
}
