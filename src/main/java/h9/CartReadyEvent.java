package h9;

/** Posted when the web checkout has reached the cart-complete state; carries no data. */
public class CartReadyEvent {
}
