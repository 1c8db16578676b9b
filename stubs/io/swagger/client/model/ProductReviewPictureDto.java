// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ProductReviewPictureDto {
    public String data;
    public String fileName;
    public String url;

    public void a(String value) { data = value; }
    public void b(String value) { fileName = value; }
}
