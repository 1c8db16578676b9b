// A compiler-outlined helper (under the package name the callers use): makes a custom Branch event with its
// description and one custom-data pair.
package android.support.v4.media;

import na.d_2;

public final class c {
    /**
     * Returns a fresh event on each call, with exactly one custom-data pair.
     */
    public static d_2 c(String name, String description, String key, String value) {
        d_2 event = new d_2(name);
        event.e(description);
        event.a(key, value);
        return event;
    }
}
