// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ShowcaseBannerDto {
    public String link;
    public String image;

    public String a() { return link; }
    public String b() { return image; }
}
