/*
 * Moves a showcase open result onto the UI thread. onResult2 posts a ShowcaseOpenRunnable to the
 * builder's activity, carrying the success value and the stored message flag, message and title.
 */
package analytics;

public final class ActivityCallback implements ResultCallback {
    public final ShowcaseSectionBuilder activity;
    public final boolean shouldShowMessage;
    public final String message;
    public final String title;

    @Override
    public final void onResult2(boolean success) {
        ShowcaseSectionBuilder activity = this.activity;
        activity.activity.runOnUiThread(new ShowcaseOpenRunnable(activity, success, this.shouldShowMessage, this.message, this.title));
    }

    public ActivityCallback(ShowcaseSectionBuilder showcaseSectionBuilder, boolean z, String str, String str2) {
        this.activity = showcaseSectionBuilder;
        this.shouldShowMessage = z;
        this.message = str;
        this.title = str2;
    }
}
