// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CartWidgetSectionDto {
    public String collectionId;
    public Integer productCount;
    public String title;

    public String a() { return collectionId; }
    public Integer b() { return productCount; }
    public String c() { return title; }
}
