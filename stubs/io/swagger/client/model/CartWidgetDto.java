// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class CartWidgetDto {
    public CartWidgetConfigDto config;
    public String title;
    public List<CartWidgetSectionDto> sections;

    public CartWidgetConfigDto a() { return config; }
    public String b() { return title; }
    public List<CartWidgetSectionDto> c() { return sections; }
}
