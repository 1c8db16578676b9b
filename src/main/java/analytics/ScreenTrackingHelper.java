package analytics;

/** Screen views of the list pages: the manager tracks them under the screen's name. */
public final class ScreenTrackingHelper {
    private ScreenTrackingHelper() {
    }

    /** The manager, with the screen set as its current event's label, ready to track the view. */
    public static AnalyticsManager prepare(AnalyticsManager.PageType screen, AnalyticsManager manager) {
        // Overwrites the label on the manager's shared event; the same manager is returned so
        // calls can be chained.
        manager.event.setLabel(screen.toString());
        return manager;
    }
}
