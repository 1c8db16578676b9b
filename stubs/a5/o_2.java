// Stand-in for ExoPlayer's ListenerSet under its obfuscated name: listeners, and the event (a_2) sent to each.
package a5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class o_2<T> {
    /** ListenerSet.Event: invoked once per listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(a_2 event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
