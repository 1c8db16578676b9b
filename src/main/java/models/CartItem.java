/*
 * Stores one purchasable variant in Realm, with one row per variant id. The static factory fills
 * the identity, price, currency and stock fields. The sale price, base url, stock text and chosen
 * options are set later through setters, or they stay null.
 */
package models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A variant of a product: what goes into the basket. */
public class CartItem extends RealmObject {
    // storefront variant id
    @PrimaryKey
    private String id;
    private String productId;
    private String productTitle;
    private String baseUrl;
    /**
     * price and salePrice are boxed Doubles, so either may be null and must be checked before any
     * arithmetic.
     */
    private Double price;
    private Double salePrice;
    private String currencyCode;
    private boolean availableForSale;
    /**
     * quantityAvailable may be null as well as zero or more, so compare it only after a null
     * check.
     */
    private Integer quantityAvailable;
    private String stockInfo;
    private String selectionInfo;
    /**
     * Each entry of selectedOptions is one name and value pair of the variant.
     */
    private RealmList<CartVariantModel> selectedOptions;

    /** A basket line's variant as the storefront gives it (the basket's stock check). */
    public static CartItem of(String id, String productId, String productTitle, Double price, String currencyCode,
                              boolean availableForSale, Integer quantityAvailable) {
        // Creates an unmanaged object, which is stored only once it is copied into a Realm.
        // selectionInfo has no setter, so items built here keep it null.
        CartItem item = new CartItem();
        item.id = id;
        item.productId = productId;
        item.productTitle = productTitle;
        item.price = price;
        item.currencyCode = currencyCode;
        item.availableForSale = availableForSale;
        item.quantityAvailable = quantityAvailable;
        return item;
    }

    public String getId() { return id; }
    public String getProductId() { return productId; }
    public String getProductTitle() { return productTitle; }
    public String getBaseUrl() { return baseUrl; }
    public Double getPrice() { return price; }
    public Double getSalePrice() { return salePrice; }
    public String getCurrencyCode() { return currencyCode; }
    public boolean isAvailableForSale() { return availableForSale; }
    public Integer getQuantityAvailable() { return quantityAvailable; }
    public String getStockInfo() { return stockInfo; }
    public String getSelectionInfo() { return selectionInfo; }
    public RealmList<CartVariantModel> getSelectedOptions() { return selectedOptions; }
    public void setSalePrice(Double salePrice) { this.salePrice = salePrice; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public void setStockInfo(String stockInfo) { this.stockInfo = stockInfo; }
    public void setSelectedOptions(RealmList<CartVariantModel> selectedOptions) { this.selectedOptions = selectedOptions; }
}
