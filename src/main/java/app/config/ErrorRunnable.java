package app.config;

import android.app.Activity;

import analytics.DialogHelper;

/** Shows a failed request's message (results[0] when it is text) in a warning dialog; callers use kind 1. */
public final class ErrorRunnable implements Runnable {
    public final Activity activity;
    public final Object[] results;
    public final int kind;

    public ErrorRunnable(Activity activity, Object[] results, int kind) {
        this.activity = activity;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a String in results[0] is shown. Any other object, a null, or missing results give
        // the generic error text.
        String message = results != null && results.length > 0 && results[0] instanceof String
                ? (String) results[0] : activity.getString(com.belrito.R.string.ann_error_has_occured);
        // No button title and no action are passed; both are null.
        new DialogHelper(activity).showWarningDialog(message, null, null, false);
    }
}
