// Stand-in for Bugsnag (its servers can't be reached here): notified errors that the callback lets through are
// kept in a list tests can read.
package com.bugsnag.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bugsnag {
    /** The client that errors are sent through. */
    public static final class Client {
        public final List<c> sentEvents = new CopyOnWriteArrayList<>();

        public void notify(Throwable error, OnErrorCallback onError) {
            c event = new c(error, null);
            if (onError == null || onError.onError(event)) {
                sentEvents.add(event);
            }
        }
    }

    private static final Client CLIENT = new Client();

    private Bugsnag() {
    }

    public static Client getClient() {
        return CLIENT;
    }
}
