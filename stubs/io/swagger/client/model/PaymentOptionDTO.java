// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class PaymentOptionDTO {
    public String title;
    public String platform;
    public Boolean active;
    public String imageUrl;
    public Integer order;
    public String type;
    public String description;
    public Boolean preferred;
    public Double minAmount;
    public Double maxAmount;

    public String a() { return title; }
    public String b() { return platform; }
    public Boolean c() { return active; }
    public String d() { return imageUrl; }
    public Integer e() { return order; }
    public String f() { return type; }
    public String g() { return description; }
    public Boolean h() { return preferred; }
    public Double i() { return minAmount; }
    public Double j() { return maxAmount; }
}
