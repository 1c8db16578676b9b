package analytics;

/** The customer events (sign-up, new address) are tracked by AnalyticsTracker; this is its name at some callers. */
public final class CustomerEventTracker {
    /**
     * Not instantiable; getInstance hands out AnalyticsTracker's instance.
     */
    private CustomerEventTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.getInstance();
    }
}
