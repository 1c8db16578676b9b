package analytics;

/** What a product list screen lists, as the filter screens are told. */
public final class ListConstants {
    /**
     * The only constant, so a filter screen told this is always listing products.
     */
    public enum ItemType { PRODUCT }
}
