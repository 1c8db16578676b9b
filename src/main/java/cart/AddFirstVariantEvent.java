package cart;

/** Adds one of the product page's first variant to the basket (products without options). */
public class AddFirstVariantEvent {
}
