package reviewtasks;

import org.greenrobot.eventbus.EventBus;
import app.listeners.FontHelper;

/** Steps after a successful request, by kind: 1 moves the checkout on to the step named by the request's source. */
public final class ReviewToastTask implements Runnable {
    public final Object target;
    public final String source;
    public final int kind;

    public ReviewToastTask(Object target, String source, int kind) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts; the event goes through the default EventBus, so its handlers must be
        // registered there.
        if (kind == 1) {
            FontHelper.dispatchEvent(source, EventBus.getDefault());
        }
    }
}
