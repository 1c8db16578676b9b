// Stand-in for the Facebook SDK's per-session app events (SessionEventsState): the events logged, in order.
package app.config;

import java.util.ArrayList;
import java.util.List;

public class AppEvents {
    private final List<Object> events = new ArrayList<>();

    public synchronized List<Object> events() {
        return new ArrayList<>(events);
    }

    public synchronized void add(List<Object> more) {
        events.addAll(more);
    }
}
