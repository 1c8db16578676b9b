package app.callbacks4;

import android.app.Activity;

/** Told when a written review was sent; holds the screen that sent it. */
public abstract class ReviewSubmitCallback {
    public final Activity activity;

    /**
     * Only subclasses construct it, and the activity is fixed once given.
     */
    protected ReviewSubmitCallback(Activity activity) {
        this.activity = activity;
    }
}
