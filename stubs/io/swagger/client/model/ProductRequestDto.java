// Stand-in for the generated REST client (io.swagger.client): a back-in-stock request that the client sends as JSON.
package io.swagger.client.model;

public class ProductRequestDto {
    public String email;
    public String productId;
    public String variantId;
    public Boolean notify;
}
