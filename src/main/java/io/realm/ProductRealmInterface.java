/*
 * Declares the accessors of a product record. It has text fields such as title, slug, currency and
 * vendor, numeric and date fields, one CategoryModel link, and list fields held as RealmList
 * values of Tag, Author, CartItem, Metafield, Media, Review, Product and String. Nullable wrapper
 * types (Double, Integer, Boolean) sit beside primitive boolean queries, so an implementation must
 * decide what a missing value means for each. Getter and setter names do not always pair, for
 * example getBrand with setBrandName and getSkuCode with setSku, so a matching setter cannot be
 * found by name alone.
 */
package io.realm;

import com.belrito.base.model.Media;

import java.util.Date;

import model.Product;
import models.Author;
import models.CartItem;
import models.CategoryModel;
import models.Metafield;
import models.Review;
import models.Tag;

public interface ProductRealmInterface {

    RealmList<Tag> getBundles();
    String getBrand();
    void setActive(boolean active);
    void setImages(RealmList<Metafield> images);
    String getColor();
    Integer getSortOrder();
    void setVisibleFlag(boolean visibleFlag);
    Double getPrice();
    void setSku(String sku);
    String getSlug();
    void setPrice(Double price);
    void setSortOrder(Integer sortOrder);
    void setTitle(String title);
    String getTitle();
    void setDescription(String description);
    void setCategory(CategoryModel category);
    String getDescription();
    /**
     * Tags are typed as Author elements, the same element type getTagItems uses, not the Tag type
     * used by the bundle list.
     */
    void setTags(RealmList<Author> tags);
    String getSkuCode();
    void setKeywords(RealmList<String> keywords);
    void setSlug(String slug);
    void setUrl(String url);
    RealmList<CartItem> getVariants();
    void setBrandName(String brandName);
    /**
     * Primitive form; getEnabled returns the nullable Boolean, and setEnabledFlag is the only
     * setter with Enabled in its name.
     */
    boolean isEnabled();
    void setUrlHandle(String urlHandle);
    RealmList<String> getKeywords();
    String getUrl();
    Boolean getEnabled();
    void setMedia(RealmList<Media> media);
    void setPublished(boolean published);
    void setCurrency(String currency);
    void setCode(String code);
    boolean isPublished();
    void setCollections(RealmList<CartItem> collections);
    String getName();
    RealmList<Author> getTags();
    void setName(String name);
    void setFeatured(boolean featured);
    void setDetail(String detail);
    Integer getCount();
    void setUuid(String uuid);
    void setSold(Boolean sold);
    String getUuid();
    String getCurrency();
    void setImage(String image);
    void setDisplay(String display);
    void setVendor(String vendor);
    void setVariants(RealmList<CartItem> variants);
    void setEnabledFlag(Boolean enabledFlag);
    void setHandle(String handle);
    String getHandle();
    String getImage();
    String getCategoryName();
    String getVendor();
    Boolean getSold();
    String getDisplay();
    boolean isFeatured();
    Date getCreatedAt();
    void setSlugUrl(String slugUrl);
    Date getUpdatedAt();
    boolean isVisible();
    void setCreatedAt(Date createdAt);
    void setTagNames(RealmList<String> tagNames);
    Boolean getPublished();
    void setTagItems(RealmList<Author> tagItems);
    void setBundles(RealmList<Tag> bundles);
    void setUpdatedAt(Date updatedAt);
    String getSlugUrl();
    /**
     * Related entries use model.Product, so a product record can list other products.
     */
    void setRelated(RealmList<Product> related);
    void setCount(Integer count);
    void setVariantItems(RealmList<CartItem> variantItems);
    String getNote();
    String getTagline();
    void setPublishedFlag(Boolean publishedFlag);
    void setAlias(String alias);
    void setReference(String reference);
    Double getCost();
    void setNote(String note);
    RealmList<Metafield> getImages();
    String getLabel();
    void setCost(Double cost);
    CategoryModel getCategory();
    RealmList<CartItem> getCollections();
    String getLabelText();
    RealmList<Product> getRelated();
    RealmList<Media> getMedia();
    RealmList<CartItem> getVariantItems();
    String getSubtitle();
    void setSubtitle(String subtitle);
    RealmList<String> getTagNames();
    String getAlias();
    RealmList<Review> getRatings();
    String getReference();
    RealmList<Author> getTagItems();
    void setLabel(String label);
    void setRatings(RealmList<Review> ratings);
    void setTagline(String tagline);
}
