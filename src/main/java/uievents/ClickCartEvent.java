package uievents;

/** Asks the main screen to open the cart, as a tap on its cart button would. */
public class ClickCartEvent {
}
