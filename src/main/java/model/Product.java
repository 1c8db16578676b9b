/*
 * Holds one shop product as a Realm object keyed by its storefront id, with text, tags,
 * collections, prices, variants, metafields and media. Besides plain accessors, it derives the
 * numeric id from the storefront id, a comma-joined tag string, a sale price, and prices formatted
 * in the product's own currency. FeatureFlags.matchesProduct reads its tags, vendor, type,
 * collections and id to test conditions.
 */
package model;

import com.belrito.base.model.Media;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Currency;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import models.CartItem;
import models.Metafield;
import models.VariantType;

/** A product of the shop as stored for the app. */
public class Product extends RealmObject {
    // storefront id, e.g. gid://shopify/Product/123
    @PrimaryKey
    private String id;
    private String title;
    private String description;
    private String htmlDescription;
    private String productType;
    private String vendor;
    private String handle;
    /**
     * May be null, and getTagString and FeatureFlags.matchesProduct both allow for that.
     */
    private RealmList<String> tags;
    private RealmList<String> collections;
    /**
     * Boxed so a price can be absent; the sale and formatting methods then return null.
     */
    private Double price;
    private Double compareAtPrice;
    /**
     * Used by format; empty or null means the device locale's currency.
     */
    private String currencyCode;
    private String sku;
    private String imageUrl;
    private String webUrl;
    private String deepLink;
    private RealmList<String> categories;
    private RealmList<CartItem> variants;
    private RealmList<VariantType> variantTypes;
    private RealmList<Metafield> metafields;
    private boolean available;
    private boolean favorite;
    private boolean giftCard;

    /**
     * Returns the full storefront id, the same value as getProductId.
     */
    public String getId() { return id; }

    /** The id the product detail screen opens the product by (its storefront id). */
    public String getProductId() { return id; }

    /** The numeric product id at the end of the storefront id. */
    public String getShopifyId() {
        return id == null ? null : id.substring(id.lastIndexOf('/') + 1);
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getHtmlDescription() { return htmlDescription; }
    public String getProductType() { return productType; }
    public String getVendor() { return vendor; }
    public String getHandle() { return handle; }
    public RealmList<String> getTags() { return tags; }
    /** Handles of the collections the product is in. */
    public RealmList<String> getCollections() { return collections; }

    public String getTagString() {
        // Joins with commas and no spaces, so tags [sale, new] give sale,new. With no tag list the
        // result is an empty string, not null.
        return tags == null ? "" : TextUtils.join(",", tags);
    }

    public Double getPrice() { return price; }
    public Double getCompareAtPrice() { return compareAtPrice; }
    /** The price paid when a higher compare-at price marks a sale, else null. */
    public Double getSalePrice() {
        // Price 80 with compare-at 100 gives 80. Equal prices, a lower compare-at price or either
        // price missing give null.
        return price != null && compareAtPrice != null && compareAtPrice > price ? price : null;
    }
    public String getSku() { return sku; }
    public String getCurrencyCode() { return currencyCode; }

    /**
     * Null when the product has no price.
     */
    public String getFormattedPrice() { return format(price); }

    /** The old price, only when it is above the current one. */
    public String getFormattedCompareAtPrice() {
        // Follows the same rule as getSalePrice, so the old price and the sale price are shown
        // together or not at all.
        return compareAtPrice != null && price != null && compareAtPrice > price ? format(compareAtPrice) : null;
    }

    private String format(Double amount) {
        if (amount == null) {
            return null;
        }
        // Makes a new formatter per call in the device's default locale, which decides symbol
        // placement, separators and decimals.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (!TextUtils.isEmpty(currencyCode)) {
            // Currency.getInstance accepts only ISO 4217 codes it knows and throws otherwise, so
            // currencyCode must be such a code or left empty.
            format.setCurrency(Currency.getInstance(currencyCode));
        }
        return format.format(amount);
    }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getWebUrl() { return webUrl; }
    public String getDeepLink() { return deepLink; }
    public RealmList<String> getCategories() { return categories; }
    public RealmList<CartItem> getVariants() { return variants; }
    public RealmList<VariantType> getVariantTypes() { return variantTypes; }
    public void setVariants(RealmList<CartItem> variants) { this.variants = variants; }
    public void setVariantTypes(RealmList<VariantType> variantTypes) { this.variantTypes = variantTypes; }
    public RealmList<Metafield> getMetafields() { return metafields; }
    public void setMetafields(RealmList<Metafield> metafields) { this.metafields = metafields; }
    public boolean isAvailable() { return available; }
    /**
     * favorite and available are primitives, so they read false until set.
     */
    public boolean isFavorite() { return favorite; }
    public boolean isGiftCard() { return giftCard; }
    public void setGiftCard(boolean giftCard) { this.giftCard = giftCard; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public void setId(String id) { this.id = id; }
    public void setHtmlDescription(String htmlDescription) { this.htmlDescription = htmlDescription; }
    public void setProductType(String productType) { this.productType = productType; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public void setHandle(String handle) { this.handle = handle; }
    public void setTags(RealmList<String> tags) { this.tags = tags; }
    public void setPrice(Double price) { this.price = price; }
    public void setCompareAtPrice(Double compareAtPrice) { this.compareAtPrice = compareAtPrice; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public void setAvailable(boolean available) { this.available = available; }

    /** The product's photos, videos and 3D models, in gallery order. */
    private RealmList<Media> mediaList;

    public RealmList<Media> getMediaList() { return mediaList; }
    public void setMediaList(RealmList<Media> mediaList) { this.mediaList = mediaList; }
}
