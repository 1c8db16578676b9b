package app.shopify;

import java.util.List;

/** Hands the loaded application messages to the listener on the main thread. */
public final class AppMessagesTask implements Runnable {
    public final ResultListener listener;
    public final List messages;

    public AppMessagesTask(ResultListener listener, List messages) {
        this.listener = listener;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Always reports success. messages is passed as given, even when null.
        listener.onResult(true, messages);
    }
}
