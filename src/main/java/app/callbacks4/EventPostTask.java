/*
 * Posts one of two events to the default EventBus: kind 0 posts FilterUpdatedEvent and any other
 * kind posts RefreshTabEvent. The shared instances are built once; searchFilter has kind 0, while
 * profile and instance are separate objects that both have kind 1.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import events.FilterUpdatedEvent;
import events.RefreshTabEvent;

public final class EventPostTask implements Runnable {
    public static final EventPostTask searchFilter;
    public static final EventPostTask profile;
    public final int kind;

    static {
        EventPostTask eventPostTask = new EventPostTask(0);
        searchFilter = eventPostTask;
        EventPostTask eventPostTask2 = new EventPostTask(1);
        profile = eventPostTask2;
    }

    public EventPostTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Any non-zero kind, for example 5, falls through to RefreshTabEvent.
        if (kind == 0) {
            EventBus.getDefault().post(new FilterUpdatedEvent());
            return;
        }
        EventBus.getDefault().post(new RefreshTabEvent());
    }

    /** The instance the profile page posts after the account is gone: the screens refresh. */
    public static final EventPostTask instance = new EventPostTask(1);
}
