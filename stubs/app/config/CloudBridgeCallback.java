// Stand-in for the Facebook SDK's feature callback that switches on the Conversions API bridge (CloudBridge) when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class CloudBridgeCallback implements FeatureManager.Listener {
    public static final CloudBridgeCallback INSTANCE = new CloudBridgeCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
