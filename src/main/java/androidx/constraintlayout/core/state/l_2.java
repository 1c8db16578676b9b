// A compiler-outlined helper (under the package name the callers use): a map holding one pair.
package androidx.constraintlayout.core.state;

import java.util.HashMap;

public final class l_2 {
    /**
     * Each call returns a new mutable map, so callers may add more pairs to it.
     */
    public static HashMap a(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
