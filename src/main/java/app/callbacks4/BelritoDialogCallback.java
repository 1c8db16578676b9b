/*
 * On completion, hands the activity, the given AlertDialog, success and results to a
 * BlogOpenRunnable posted to a Handler on the main looper, so the work is always queued to run
 * later on the main thread, even when the callback already fires there.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.shopify.ResultCallback;
import com.belrito.base.activity.BelritoBaseActivity;

public final class BelritoDialogCallback implements ResultCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;

    public BelritoDialogCallback(BelritoBaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // app.shopify.ResultCallback
    public final void onComplete(boolean success, Object[] results) {
        BelritoBaseActivity belritoBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        new Handler(Looper.getMainLooper()).post(new BlogOpenRunnable(belritoBaseActivity, alertDialog, success, results));
    }
}
