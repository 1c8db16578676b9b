package analytics;

/** What a product list screen lists. */
public final class ListType {
    /**
     * The only kind, so every list screen typed by Kind lists products.
     */
    public enum Kind { PRODUCT }
}
