// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CartWidgetSectionDto {
    public String type;
    public Integer threshold;
    public String title;

    public String a() { return type; }
    public Integer b() { return threshold; }
    public String c() { return title; }
}
