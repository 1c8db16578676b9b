// Stand-in for the Adjust SDK (its servers can't be reached here): tracked events are kept in a list tests can read.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {
    public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }
}
