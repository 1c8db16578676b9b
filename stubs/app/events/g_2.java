// Stand-in for an analytics SDK's event uploader state under its obfuscated name: the queue of events waiting to be
// sent (a.c()), the status codes of a sent batch (b: accepted, c: to be sent again) and the count of batches re-queued.
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class g_2 {
    public static final g_2 a = new g_2();
    public static Integer b = 200;
    public static Integer c = 503;
    public static int f;

    private final List<Map<String, Object>> pending = new ArrayList<>();

    /** The events waiting to be sent, oldest first. */
    public List<Map<String, Object>> c() {
        return pending;
    }
}
