/*
 * Event carrying the label of a shipping step.
 */
package app.model;

public class ShippingStepEvent {
    public String label;
    public ShippingStepEvent(String label) {
        this.label = label;
    }
}
