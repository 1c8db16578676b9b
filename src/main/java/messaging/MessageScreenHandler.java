package messaging;

import com.belrito.base.activity.chat.MessageScreenActivity;

/** Ties chat events to their message screen. */
public class MessageScreenHandler {
    /**
     * Holds the screen that chat events reach, and nothing else.
     */
    public final MessageScreenActivity activity;

    public MessageScreenHandler(MessageScreenActivity activity) {
        this.activity = activity;
    }
}
