/*
 * Immutable value holding one ordered line's variant, ids, quantity, prices, currency and
 * supplier, all set once by the constructor.
 */
package conversion;

/** One ordered line as sent with an order's conversion events. */
public class ConversionItem {
    public final String variant;
    public final String id;
    public final Integer quantity;
    /**
     * discountedPrice, price and quantity are boxed, so any of them may be null.
     */
    public final Double discountedPrice;
    public final Double price;
    public final String currency;
    public final String supplierId;

    public ConversionItem(String variant, String id, Integer quantity, Double discountedPrice, Double price,
                          String currency, String supplierId) {
        this.variant = variant;
        this.id = id;
        this.quantity = quantity;
        this.discountedPrice = discountedPrice;
        this.price = price;
        this.currency = currency;
        this.supplierId = supplierId;
    }
}
