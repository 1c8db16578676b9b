// Stand-in for the Facebook SDK's feature callback that switches on in-app purchase logging when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class IapLoggingCallback implements FeatureManager.Listener {
    public static final IapLoggingCallback INSTANCE = new IapLoggingCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
