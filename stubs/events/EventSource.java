// Stand-in for ExoPlayer's listener set as seen through its event interface: each registered
// listener is handed to the event in turn.
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventSource {
    public interface Handler {
        void invoke(Object listener);
    }

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void send(Handler handler) {
        for (Object listener : listeners) {
            handler.invoke(listener);
        }
    }
}
