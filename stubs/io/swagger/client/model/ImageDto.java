// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ImageDto {
    public String url;
    public Integer width;
    public Integer height;
    public String altText;

    public String e() { return url; }
}
