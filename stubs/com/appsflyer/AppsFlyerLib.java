// Stand-in for the AppsFlyer SDK (its servers can't be reached here): logged events are kept in a list tests can
// read, and a listener is told the event was accepted.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    /** One logged event: its name and values. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();
    public String appInviteOneLink;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues, null);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
            AppsFlyerRequestListener listener) {
        Map<String, Object> values = eventValues == null
                ? Collections.<String, Object>emptyMap() : new HashMap<>(eventValues);
        loggedEvents.add(new LoggedEvent(eventName, values));
        if (listener != null) {
            // The listener hears success at once, on the caller's thread; AppsFlyer answers after
            // its request.
            listener.onSuccess();
        }
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.appInviteOneLink = oneLinkId;
    }
}
