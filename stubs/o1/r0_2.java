// Stand-in for the Facebook SDK's UserSettingsManager under its obfuscated name: holds the auto-log-app-events
// setting and, once initialized, writes settings to its cache.
package o1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class r0_2 {
    /** One user setting: its key, value (c) and the time it was set (d). */
    public static final class a_2 {
        public final String key;
        public Boolean c;
        public long d;

        a_2(String key) {
            this.key = key;
        }
    }

    public static final r0_2 a = new r0_2();
    public static final AtomicBoolean b = new AtomicBoolean(false);
    public static final a_2 d = new a_2("com.facebook.sdk.AutoLogAppEventsEnabled");
    /** The settings written so far, by key. */
    public final Map<String, a_2> cache = new ConcurrentHashMap<>();

    private r0_2() {
    }

    /** initializeIfNotInitialized(): the first call marks the settings initialized and caches the current ones. */
    public final void d() {
        if (b.compareAndSet(false, true)) {
            if (d.c != null) {
                j(d);
            }
        }
    }

    /** writeSettingToCache(setting) */
    public final void j(a_2 setting) {
        cache.put(setting.key, setting);
    }
}
