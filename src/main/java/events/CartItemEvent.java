package events;

import models.CartItem;

/** A basket item with a flag saying whether it was added (true) or removed (false). */
public class CartItemEvent {
    public final CartItem item;
    /**
     * The receiver tells add from remove only by this flag.
     */
    public final boolean added;

    public CartItemEvent(CartItem item, boolean added) {
        this.item = item;
        this.added = added;
    }
}
