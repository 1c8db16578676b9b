// Stand-in for the Facebook SDK's FetchedAppSettings: the settings the SDK fetches for an app id.
package appsettings;

public class AppSettings {
    /** Whether the login button shows its hint (tool tip), and the hint's text. */
    public final boolean hintEnabled;
    public final String hintContent;

    public AppSettings(boolean hintEnabled, String hintContent) {
        this.hintEnabled = hintEnabled;
        this.hintContent = hintContent;
    }
}
