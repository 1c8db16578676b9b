/*
 * Posts a new ScreenEvent to the default EventBus on each run. The one shared instance holds no
 * state.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import app.events.ScreenEvent;

public final class ScreenEventRunnable implements Runnable {

    public static final ScreenEventRunnable instance = new ScreenEventRunnable();

    @Override public void run() { EventBus.getDefault().post(new ScreenEvent()); }
}
