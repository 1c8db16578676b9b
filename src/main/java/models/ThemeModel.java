package models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The app's theme settings from the initial data, stored once per app. */
public class ThemeModel extends RealmObject {
    /**
     * Keyed by appId, so there is one theme per app and saving again replaces it.
     */
    @PrimaryKey
    private String appId;
    private String name;
    private String menuType;
    private String textColor;

    public void setAppId(String appId) { this.appId = appId; }
    public void setName(String name) { this.name = name; }
    /** The theme's name. */
    public String P2() { return name; }
    /** LEFT_MENU or TAB_MENU. */
    public String getMenuType() { return menuType; }
    public void setMenuType(String menuType) { this.menuType = menuType; }
    public String getTextColor() { return textColor; }
    public void setTextColor(String textColor) { this.textColor = textColor; }

    /**
     * These flags default to false until set.
     */
    private boolean quantityHidden;
    private boolean productInfoTabsEnabled;
    private boolean recommendedProductsEnabled;
    /**
     * Kept as the enum value's text, not as the enum.
     */
    private String variantSelectorType;

    public boolean isQuantityHidden() { return quantityHidden; }
    public boolean isProductInfoTabsEnabled() { return productInfoTabsEnabled; }
    public boolean isRecommendedProductsEnabled() { return recommendedProductsEnabled; }
    /** How the product page lets customers pick a variant (a ThemeConfigDTO.VariantSelectorTypeEnum value). */
    public String getVariantSelectorType() { return variantSelectorType; }
    public void setQuantityHidden(boolean quantityHidden) { this.quantityHidden = quantityHidden; }
    public void setProductInfoTabsEnabled(boolean enabled) { this.productInfoTabsEnabled = enabled; }
    public void setRecommendedProductsEnabled(boolean enabled) { this.recommendedProductsEnabled = enabled; }
    public void setVariantSelectorType(String type) { this.variantSelectorType = type; }

    private boolean quickSortEnabled;

    /** The list pages show the quick sort bar. */
    public boolean isQuickSortEnabled() { return quickSortEnabled; }
    public void setQuickSortEnabled(boolean enabled) { this.quickSortEnabled = enabled; }

    private ProductInfoConfig productInfoConfig;

    /** The shop pages shown as the product page's information tabs; null when none are set. */
    public ProductInfoConfig getProductInfoConfig() { return productInfoConfig; }
    public void setProductInfoConfig(ProductInfoConfig productInfoConfig) { this.productInfoConfig = productInfoConfig; }

    /** The stock display settings (kept in the app config). */
    public AppConfig getStockConfig() {
        // Queries the default Realm on each call rather than reading a field of this theme.
        return analytics.ProductRepository.getStockSettings(io.realm.Realm.getDefaultInstance());
    }
}
