// Stand-in for a Klaviyo event payload (Account Created): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class AccountCreatedPayload {
}
