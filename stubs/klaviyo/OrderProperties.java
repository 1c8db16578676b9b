// Stand-in for a Klaviyo event payload (Reorder Clicked): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class OrderProperties {
    public final Object order;

    public OrderProperties(Object order) {
        this.order = order;
    }
}
