// Stand-in for a Klaviyo event payload (the customer's profile): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class CustomerPayload {
}
