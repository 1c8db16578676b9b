package util;

/** Hears whether a showcase's items were loaded and saved (see ShowcaseUpdateTask). */
public interface ShowcaseCallback extends analytics.ResultCallback {
}
