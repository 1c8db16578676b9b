// Stand-in for UXCam (its servers can't be reached here): logged events are kept in a list tests can read.
package com.uxcam;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UXCam {
    /** One logged event: its name and properties. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> properties;

        LoggedEvent(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();

    private UXCam() {
    }

    public static void logEvent(String eventName, Map<String, ?> properties) {
        loggedEvents.add(new LoggedEvent(eventName,
                properties == null ? Collections.<String, Object>emptyMap() : new HashMap<String, Object>(properties)));
    }
}
