/*
 * Posts a fresh EventMessage to the default EventBus each time it runs; the shared INSTANCE holds
 * no state.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import events.EventMessage;

public final class EventPostTask implements Runnable {
  public static final EventPostTask INSTANCE = new EventPostTask();

  @Override
  public void run() {
    EventBus.getDefault().post(new EventMessage());
  }
}
