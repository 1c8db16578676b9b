// Stand-in for the Facebook SDK's feature callback that switches on restrictive data filtering when the feature is on.
package app.config;

import appsettings.FeatureManager;

public final class RestrictiveDataFilteringCallback implements FeatureManager.Listener {
    public static final RestrictiveDataFilteringCallback INSTANCE = new RestrictiveDataFilteringCallback();
    public volatile boolean enabled;

    @Override
    public void fetchSettings(boolean enabled) {
        if (enabled) {
            this.enabled = true;
        }
    }
}
