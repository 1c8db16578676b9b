// Stand-in for a Klaviyo event payload (Product Viewed): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class KlaviyoProduct {
    public final Object product;

    public KlaviyoProduct(Object product) {
        this.product = product;
    }
}
