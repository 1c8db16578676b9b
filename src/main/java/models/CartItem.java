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
    private Double price;
    private Double salePrice;
    private String currencyCode;
    private boolean availableForSale;
    private Integer quantityAvailable;
    private String stockInfo;
    private String selectionInfo;
    private RealmList<CartVariantModel> selectedOptions;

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
}
