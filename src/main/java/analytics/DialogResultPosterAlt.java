/*
 * Same main-looper hand-off as DialogResultPoster, but it builds a DialogResultRunnableAlt.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.shopify.ResultListener;

public final class DialogResultPosterAlt implements ResultListener {
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean flag;

    public DialogResultPosterAlt(AlertDialog dialog, Context context, Boolean flag) {
        this.dialog = dialog;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        // The Alt runnable takes results before context, unlike DialogResultRunnable, so keep this
        // argument order when editing.
        new Handler(Looper.getMainLooper()).post(new DialogResultRunnableAlt(this.dialog, success, results, this.context, this.flag));
    }
}
