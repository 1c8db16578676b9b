// Stand-in for Bugsnag's Event under its obfuscated name: a = the event's inner data (severity, context), and the
// metadata added by section and key (a = add, b = clear a section).
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class c {
    /** The event's inner data. */
    public static final class Internal {
        /** The event's severity and why it was set. */
        public static final class SeverityInfo {
            public Severity severity = Severity.WARNING;
        }

        public final SeverityInfo severityInfo = new SeverityInfo();
        public String context;
        public String displayContext;
    }

    public final Throwable error;
    public final Internal a = new Internal();
    public final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public c(Throwable error, String context) {
        this.error = error;
        this.a.context = context;
    }

    /** addMetadata(section, key, value) */
    public void a(String section, String key, Object value) {
        Map<String, Object> values = metadata.get(section);
        if (values == null) {
            values = new LinkedHashMap<>();
            metadata.put(section, values);
        }
        // A null value is stored here; Bugsnag removes the key instead.
        values.put(key, value);
    }

    /** clearMetadata(section) */
    public void b(String section) {
        metadata.remove(section);
    }
}
