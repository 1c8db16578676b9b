/*
 * Passes a result to DeferredDialogRunnable on the main thread, together with the activity and
 * dialog given at construction.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

import service.ResultCallback;

public final class PostToMainCallback implements ResultCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onResult(boolean success, Object[] result) {
        BelritoBaseActivity activity2 = this.activity;
        AlertDialog alertDialog = this.dialog;
        // Posting to the main looper runs the runnable on the UI thread whichever thread calls
        // onResult. A call made on the main thread is also deferred to a later turn of its loop.
        new Handler(Looper.getMainLooper()).post(new DeferredDialogRunnable(activity2, alertDialog, success, result));
    }

    public PostToMainCallback(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog) {
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
    }
}
