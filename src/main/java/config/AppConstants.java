package config;

/** Keys under which the app stores its values. */
public final class AppConstants {
    /** Preference key of the backend token from /authenticate. */
    public static final String AUTH_TOKEN = "authToken";
}
