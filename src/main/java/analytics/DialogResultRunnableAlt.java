/*
 * Holds a finished query's outcome (success, results, context, an optional Boolean) together with
 * its waiting dialog. Of these, run uses only the dialog.
 */
package analytics;

import android.app.AlertDialog;
import android.content.Context;

/** DialogResultRunnable with the arguments in another order: closes the waiting dialog. */
public final class DialogResultRunnableAlt implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] results;
    public final Context context;
    public final Boolean flag;

    /**
     * Arguments are stored as given. A null dialog makes run throw a NullPointerException.
     */
    public DialogResultRunnableAlt(AlertDialog dialog, boolean success, Object[] results, Context context, Boolean flag) {
        this.dialog = dialog;
        this.success = success;
        this.results = results;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
