// Stand-in for a Klaviyo event payload (an address): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class AddressPayload {
    public final Object address;

    public AddressPayload(Object address) {
        this.address = address;
    }
}
