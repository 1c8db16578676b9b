package analytics;

/** What a product list page lists. */
public final class ListingOptions {
    /**
     * PRODUCT is the only content type a page can be given.
     */
    public enum ContentType { PRODUCT }
}
