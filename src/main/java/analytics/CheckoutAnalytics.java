package analytics;

/** The checkout's analytics; the events themselves go through AnalyticsTracker. */
public final class CheckoutAnalytics {
    /**
     * One shared instance, created when the class loads.
     */
    private static final CheckoutAnalytics INSTANCE = new CheckoutAnalytics();

    public static CheckoutAnalytics getInstance() {
        return INSTANCE;
    }
}
