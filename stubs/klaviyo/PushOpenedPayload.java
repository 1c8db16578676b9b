// Stand-in for a Klaviyo event payload (Push Notification Opened): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class PushOpenedPayload {
    public final String id;
    public final String type;

    public PushOpenedPayload(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
