// Stand-in for a Klaviyo event payload (Checkout Created): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class CheckoutEventPayload {
    public final Object checkout;

    public CheckoutEventPayload(Object checkout) {
        this.checkout = checkout;
    }
}
