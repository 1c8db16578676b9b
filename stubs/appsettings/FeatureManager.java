// Stand-in for the Facebook SDK's FeatureManager: tells a listener whether a feature is on. Facebook's gatekeepers
// can't be fetched here, so each feature has its default, and the features asked about here are off by default.
package appsettings;

public final class FeatureManager {
    private FeatureManager() {
    }

    public enum Feature {
        AAM, RestrictiveDataFiltering, PrivacyProtection, EventDeactivation, IapLogging, CloudBridge
    }

    /** Told whether the feature is on. */
    public interface Listener {
        void fetchSettings(boolean enabled);
    }

    public static void checkFeature(Feature feature, Listener listener) {
        listener.fetchSettings(false);
    }
}
