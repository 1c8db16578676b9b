// Stand-in for the app's Klaviyo event sender (kept under the library package name the callers use): Klaviyo's
// servers can't be reached here, so each event (name, JSON properties, endpoint) is kept in a list tests can read.
package com.facebook.login;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class k_2 {
    /** One sent event. */
    public static final class SentEvent {
        public final String name;
        public final JSONObject properties;
        public final String url;

        SentEvent(String name, JSONObject properties, String url) {
            this.name = name;
            this.properties = properties;
            this.url = url;
        }
    }

    public static final List<SentEvent> sentEvents = new CopyOnWriteArrayList<>();

    public static void b(String eventName, JSONObject properties, String url) {
        sentEvents.add(new SentEvent(eventName, properties, url));
    }
}
