package models;

/** Settings of an automatic product group: which collection to page through, how, and up to how many products. */
public class CollectionRequest {
    // collection handle
    public String a;
    // products per page
    public int h;
    // sort of the collection
    public ProductFilter i;
    /**
     * The most products the group takes across all pages fetched.
     */
    public int productLimit;
    public ShowcaseModel productGroup;
}
