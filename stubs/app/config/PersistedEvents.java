// Stand-in for the Facebook SDK's PersistedEvents: the app events kept across launches, by token and app id.
package app.config;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PersistedEvents {
    private final HashMap<AccessTokenAppIdPair, AppEvents> events = new HashMap<>();

    public Set<AccessTokenAppIdPair> keys() {
        return events.keySet();
    }

    public AppEvents get(AccessTokenAppIdPair key) {
        return events.get(key);
    }

    public void addEvents(AccessTokenAppIdPair key, List<Object> more) {
        AppEvents existing = events.get(key);
        if (existing == null) {
            existing = new AppEvents();
            events.put(key, existing);
        }
        existing.add(more);
    }
}
