// Stand-in for the Matomo SDK's TrackMe (readable names): the parameters of one tracking call.
package stats;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    public final Map<String, String> values = new HashMap<>();

    /** A null value removes the key. */
    public synchronized TrackEvent set(QueryParam key, String value) {
        if (value == null) {
            values.remove(key.key);
        } else {
            values.put(key.key, value);
        }
        return this;
    }
}
