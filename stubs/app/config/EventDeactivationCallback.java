// Stand-in for the Facebook SDK's feature callback that switches on event deactivation when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class EventDeactivationCallback implements FeatureManager.Listener {
    public static final EventDeactivationCallback INSTANCE = new EventDeactivationCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
