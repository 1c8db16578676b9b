/*
 * Holds a finished query's success flag, results, context and an optional Boolean together with
 * the dialog shown while it ran; run acts on the dialog alone.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;

/** Runs on the main thread once a query answered: closes the waiting dialog. */
public final class DialogResultRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final Object[] results;
    public final Boolean flag;

    /**
     * Each argument is kept as given, with no null checks. Only dialog has to be non-null, because
     * run calls it.
     */
    public DialogResultRunnable(AlertDialog dialog, boolean success, Context context, Object[] results, Boolean flag) {
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.results = results;
        this.flag = flag;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
