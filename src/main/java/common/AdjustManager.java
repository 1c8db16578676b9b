package common;

import java.util.HashMap;

import analytics.AnalyticsManager;

/** Adjust's side of the analytics: the event tokens by event name, as the shop set them up (null when none). */
public final class AdjustManager {
    public final HashMap<String, String> eventTokens;

    private AdjustManager(HashMap<String, String> eventTokens) {
        this.eventTokens = eventTokens;
    }

    public static AdjustManager getInstance() {
        // A new wrapper is made on each call around the same map AnalyticsManager holds, so a
        // change to the map shows in both.
        return new AdjustManager(AnalyticsManager.getInstance().eventMap);
    }
}
