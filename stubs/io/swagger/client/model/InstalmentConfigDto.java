// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class InstalmentConfigDto {
    public Object attributes;
    public String imageUrl;
    public Boolean active;
    public String title;
    public String url;

    public Object a() { return attributes; }
    public String b() { return imageUrl; }
    public Boolean c() { return active; }
    public String d() { return title; }
    public String e() { return url; }
}
