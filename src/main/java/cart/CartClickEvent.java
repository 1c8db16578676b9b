package cart;

/** Opens the basket as the toolbar's cart button does. */
public class CartClickEvent {
}
