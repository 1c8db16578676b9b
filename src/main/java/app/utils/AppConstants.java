package app.utils;

/** What a product list page lists. */
public final class AppConstants {
    /**
     * There is a single constant, so every list page lists products.
     */
    public enum EntityType { PRODUCT }
}
