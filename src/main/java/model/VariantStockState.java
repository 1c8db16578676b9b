package model;

/** What the product page found out about its variants' stock. */
public class VariantStockState {
    /**
     * Starts false until the product page sets it.
     */
    public boolean hasStockInfo;
}
