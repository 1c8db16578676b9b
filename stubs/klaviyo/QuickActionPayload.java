// Stand-in for a Klaviyo event payload (Quick Action Clicked): keeps what it is given; EventPayloads.toJson turns its fields into properties.
package klaviyo;

public final class QuickActionPayload {
    public final String action;
    public final String actionType;

    public QuickActionPayload(String action, String actionType) {
        this.action = action;
        this.actionType = actionType;
    }
}
