// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class MenuDtoV2 {
    public String id;
    public String title;
    public TypeEnum type;
    public Integer order;
    public String targetId;
    public String url;
    public String imageUrl;
    public List<MenuDtoV2> children;

    public TypeEnum A() { return type; }

    public enum TypeEnum {
        SEARCH, NOTIFICATION, ALL_PRODUCT, URL, BLOG, PAGE, ABOUT, GROUP, RECENTLY_VIEWED, PRODUCT,
        SHOWCASE, MORE_TAB, CATEGORY, FAVORITES, LOYALTY, MY_ORDER, SHOPNEY_MESSAGE,
        ALL_COLLECTION, BASKET, MY_ACCOUNT;

        public String getValue() { return name(); }
    }
}
