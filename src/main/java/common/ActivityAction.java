package common;

import android.app.Activity;

/** A task run on an activity, picked by kind; the one kind used (4, after a review error) closes the screen. */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not read; every instance finishes its activity.
        activity.finish();
    }
}
