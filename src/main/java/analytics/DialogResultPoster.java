/*
 * Moves a ResultListener outcome onto the main looper by posting a DialogResultRunnable with the
 * saved dialog, context and flag plus the success value and results.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.shopify.ResultListener;

public final class DialogResultPoster implements ResultListener {
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean flag;

    public DialogResultPoster(AlertDialog dialog, Context context, Boolean flag) {
        this.dialog = dialog;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        // Posting works from any thread; the runnable runs later, not inside onResult.
        new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(this.dialog, success, this.context, results, this.flag));
    }
}
