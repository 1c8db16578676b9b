// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class MultiStoreDto {
    public String code;
    public String name;

    /** The store's id is its code. */
    public String getStoreId() { return code; }
}
