/*
 * Event without fields, used only to signal that the cart must be refreshed.
 */
package app.model;

public class CartRefreshEvent {
    public CartRefreshEvent() {
    }
}
