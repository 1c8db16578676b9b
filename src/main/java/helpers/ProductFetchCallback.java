package helpers;

import com.belrito.base.activity.DetailTabDescriptionActivity;

import analytics.ToggleCallback;
import app.callbacks4.ActivityTaskRunnable;

/** Ends the loading of a product linked from a tab's content: on the UI thread, the product (by handle) opens. */
public final class ProductFetchCallback implements ToggleCallback {
    public final DetailTabDescriptionActivity activity;
    public final String handle;

    public ProductFetchCallback(DetailTabDescriptionActivity activity, String handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public void onResult(boolean success) {
        // runOnUiThread makes the page open on the UI thread, whichever thread reports the result.
        // The 1 is the kind ActivityTaskRunnable runs with the handle.
        activity.runOnUiThread(new ActivityTaskRunnable(activity, success, handle, 1));
    }
}
