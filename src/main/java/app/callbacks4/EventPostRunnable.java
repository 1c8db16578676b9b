/*
 * Posts a new SearchEvent to the default EventBus each time it runs. The one shared instance can
 * be reused because it holds no state.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import app.events.SearchEvent;

public final class EventPostRunnable implements Runnable {

    public static final EventPostRunnable instance = new EventPostRunnable();

    @Override public void run() { EventBus.getDefault().post(new SearchEvent()); }
}
