// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ProductToEnableByIdDto {
    public String productId;

    public void a(String value) { productId = value; }
}
