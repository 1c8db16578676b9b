package analytics;

/** The tracker that counts searches: the app's AnalyticsTracker. */
public final class SearchAnalytics {
    public static AnalyticsTracker getInstance() {
        // The same shared instance as AnalyticsTracker; there is no separate search tracker.
        return AnalyticsTracker.getInstance();
    }
}
