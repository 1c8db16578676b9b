package bus;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: publishes on EventBus's default bus. */
public final class EventDispatcher {
    /**
     * Every publisher shares this one instance, so all events go to the same default bus.
     */
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void publish(Object event) {
        EventBus.getDefault().post(event);
    }
}
