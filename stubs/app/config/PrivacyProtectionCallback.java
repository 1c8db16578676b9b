// Stand-in for the Facebook SDK's feature callback that switches on privacy protection when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class PrivacyProtectionCallback implements FeatureManager.Listener {
    public static final PrivacyProtectionCallback INSTANCE = new PrivacyProtectionCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
