package models;

import io.realm.RealmObject;

/** One section of the basket widget: the products of a collection (its storefront id), under a title. */
public class CartWidgetSection extends RealmObject {
    private String collectionId;
    private String title;
    /** The most products the section shows. */
    private Integer productCount;

    public void T3(String collectionId) { this.collectionId = collectionId; }
    public String getCollectionId() { return collectionId; }
    public void g(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void e3(Integer productCount) { this.productCount = productCount; }
    public Integer getProductCount() { return productCount; }
}
