// Stand-in for EventBus under its obfuscated name: hands on to org.greenrobot.eventbus.EventBus's default bus.
package vf;

import org.greenrobot.eventbus.EventBus;

public class c {
    private static final c INSTANCE = new c();

    /** EventBus.getDefault() */
    public static c b() {
        return INSTANCE;
    }

    /** EventBus.post(event) */
    public void f(Object event) {
        EventBus.getDefault().post(event);
    }

    /** EventBus.register(subscriber) */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** EventBus.unregister(subscriber) */
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
