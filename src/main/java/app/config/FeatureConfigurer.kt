/*
 * When app settings load, passes each of six FeatureManager features to checkFeature together with
 * its own INSTANCE callback, always in the same fixed order. The settings argument itself is not
 * read.
 */
package app.config

import appsettings.AppSettings
import appsettings.AppSettingsStore
import appsettings.FeatureManager

class FeatureConfigurer : AppSettingsStore.Callback {

    override fun onSettingsLoaded(settings: AppSettings?) {
        FeatureManager.checkFeature(
            FeatureManager.Feature.AAM,
            AamFeatureCallback.INSTANCE
        )

        FeatureManager.checkFeature(
            FeatureManager.Feature.RestrictiveDataFiltering,
            RestrictiveDataFilteringCallback.INSTANCE
        )

        FeatureManager.checkFeature(
            FeatureManager.Feature.PrivacyProtection,
            PrivacyProtectionCallback.INSTANCE
        )

        FeatureManager.checkFeature(
            FeatureManager.Feature.EventDeactivation,
            EventDeactivationCallback.INSTANCE
        )

        FeatureManager.checkFeature(
            FeatureManager.Feature.IapLogging,
            IapLoggingCallback.INSTANCE
        )

        FeatureManager.checkFeature(
            FeatureManager.Feature.CloudBridge,
            CloudBridgeCallback.INSTANCE
        )
    }

    /**
     * Nothing is registered when settings are unavailable.
     */
    override fun onSettingsUnavailable() {
    }
}
