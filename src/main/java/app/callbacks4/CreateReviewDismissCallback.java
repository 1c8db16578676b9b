/*
 * Passes a review submission result to the UI thread, where ReviewSubmitResultRunnable receives
 * this callback, the dialog and the error flag. The results array is ignored; only hasError is
 * used.
 */
package app.callbacks4;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import app.shopify.ResultListener;

import com.belrito.base.activity.CommonCreateReviewListActivity;

public class CreateReviewDismissCallback extends ReviewSubmitCallback implements ResultListener {
    private final CommonCreateReviewListActivity activity;
    private final AlertDialog dialog;

    public CreateReviewDismissCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        super(activity);
        // Kept here as well as passed to super, because onResult needs it for runOnUiThread.
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean hasError, @Nullable Object... results) {
        activity.runOnUiThread(new ReviewSubmitResultRunnable(this, dialog, hasError));
    }
}
