// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CategoryDto {
    public String id;
    public String code;
    public String title;

    public String getId() { return id; }
    public String getCode() { return code; }
}
