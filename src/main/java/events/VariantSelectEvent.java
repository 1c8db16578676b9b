package events;

import models.CartItem;

/** Every option of the product is chosen: the variant they make. */
public class VariantSelectEvent {
    /**
     * The variant made by all the chosen options, carried as a basket item.
     */
    public final CartItem variant;

    public VariantSelectEvent(CartItem variant) {
        this.variant = variant;
    }
}
