// Stand-in for the Facebook SDK's FetchedAppSettingsManager. Facebook's servers can't be reached here, so no
// settings are ever fetched.
package appsettings;

public final class AppSettingsStore {
    private AppSettingsStore() {
    }

    /** Told when the app's settings have loaded, or could not be. */
    public interface Callback {
        void onSettingsLoaded(AppSettings settings);

        void onSettingsUnavailable();
    }

    /** Told the settings fetched for an app. */
    public interface AppSettingsListener {
        void onSettingsFetched(AppSettings settings);
    }

    /** queryAppSettings(applicationId, forceRequery): the settings fetched for the app, null when none could be. */
    public static AppSettings fetchSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
