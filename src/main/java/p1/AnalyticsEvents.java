package p1;

/** Events of the app reported to the dashboard with the app's id. */
public enum AnalyticsEvents {
    /** A guest gave an email to write to the shop. */
    EMAIL_ENTERED
}
