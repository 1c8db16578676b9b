package analytics;

import java.util.HashMap;

import models.AnalyticsEvent;

/**
 * AnalyticsManager under the name some callers use. Each getInstance() reads the manager's
 * current event and Adjust event tokens.
 */
public final class EventTracker {
    public final AnalyticsEvent event;
    /** Adjust event token by event name. */
    public final HashMap<String, String> adjustTokens;

    /**
     * The event reference is taken now; if the manager later holds another event, this tracker
     * keeps the old one.
     */
    private EventTracker(AnalyticsManager manager) {
        this.event = manager.event;
        this.adjustTokens = manager.getAdjustTokens();
    }

    public static EventTracker getInstance() {
        // A new tracker on every call, so each one reads the manager's state at that moment.
        return new EventTracker(AnalyticsManager.getInstance());
    }

    public void sendEvent(AnalyticsEvent event) {
        // Calls go to the manager's current instance, not to the state held in this tracker.
        AnalyticsManager.getInstance().sendEvent(event);
    }

    public void trackOrderEvent(String orderId, String eventName) {
        AnalyticsManager.getInstance().trackOrderEvent(orderId, eventName);
    }

    public void trackOrderViewedAdjust(String orderId, String action) {
        AnalyticsManager.getInstance().trackOrderViewedAdjust(orderId, action);
    }

    public void trackOrderViewedBranch(String orderId, String action) {
        AnalyticsManager.getInstance().trackOrderViewedBranch(orderId, action);
    }

    /** An event with its parameters in the shop's dashboard analytics. */
    public void logEvent(String name, HashMap params) {
        ecommerce.EcommerceTracking.getPageTracker().trackEvent(name, params);
    }
}
