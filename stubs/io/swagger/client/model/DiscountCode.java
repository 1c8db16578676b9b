// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class DiscountCode {
    public String code;
    public String title;

    public String a() { return code; }
    public String b() { return title; }
}
