// Stand-in for the Facebook SDK's feature callback that switches on automatic advanced matching (AAM) when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class AamFeatureCallback implements FeatureManager.Listener {
    public static final AamFeatureCallback INSTANCE = new AamFeatureCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
