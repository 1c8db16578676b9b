// Stand-in for Firebase Analytics (no Google services here): logged events and the user id are kept where tests
// can read them. The callers reach the SDK's inner recorder through the field a (zza = log event, zzd = user id).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String QUANTITY = "quantity";
        public static final String PRICE = "price";
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    /** One logged event: its name and parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** The SDK's inner event recorder. */
    public static final class Recorder {
        public final List<LoggedEvent> events = new CopyOnWriteArrayList<>();
        public volatile String userId;

        public void zza(String name, Bundle params) {
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }

        public void zzd(String id) {
            userId = id;
        }
    }

    private static volatile FirebaseAnalytics instance;
    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Recorded at once with no check on the event name; the SDK validates names and logs in the
     * background.
     */
    public void logEvent(String name, Bundle params) {
        a.zza(name, params);
    }
}
