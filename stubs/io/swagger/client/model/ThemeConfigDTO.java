// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ThemeConfigDTO {
    public String name;
    public MenuTypeEnum menuType;
    public String primaryColor;
    public String secondaryColor;
    public String backgroundColor;
    public String textColor;
    public String buttonColor;
    public String fontFamily;
    public String logoUrl;
    public VariantSelectorTypeEnum variantSelectorType;
    public Boolean quantityHidden;
    public Boolean productInfoTabsEnabled;
    public Boolean recommendedProductsEnabled;
    public Boolean quickSortEnabled;
    /** The product page's information tabs from the shop's pages (navigationItems), as the backend sends them. */
    public Object productInfoConfig;

    public String L() { return name; }
    public void O(String value) { name = value; }
    public MenuTypeEnum t() { return menuType; }

    public enum MenuTypeEnum {
        LEFT_MENU, TAB_MENU;

        public String getValue() { return name(); }
    }

    public enum VariantSelectorTypeEnum {
        BLOCK, DROPDOWN;

        public String getValue() { return name(); }
    }
}
