// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class CartWidgetConfigDto {
    public Boolean enabled;

    public Boolean a() { return enabled; }
}
