// Stand-in for the Matomo SDK's TrackMe under its obfuscated name: the parameters of one tracking call.
package yf;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final Map<String, String> values = new HashMap<>();

    public c() {
    }

    public c(c base) {
        if (base != null) {
            values.putAll(base.values);
        }
    }

    /** set(key, value): a null value removes the key. */
    public synchronized c c(b_2 key, String value) {
        if (value == null) {
            values.remove(key.toString());
        } else {
            values.put(key.toString(), value);
        }
        return this;
    }

    public synchronized String get(b_2 key) {
        return values.get(key.toString());
    }

    /** trySet(key, value): sets the value only when the key has none yet. */
    synchronized void trySet(b_2 key, String value) {
        if (!values.containsKey(key.toString())) {
            c(key, value);
        }
    }
}
