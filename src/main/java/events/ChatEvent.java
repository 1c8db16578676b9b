package events;

/** Posted when the chat list changed; action says how (e.g. "update"). */
public class ChatEvent {
    /**
     * Compared as text by receivers, so the spelling must match theirs.
     */
    public final String action;

    public ChatEvent(String action) {
        this.action = action;
    }
}
