package dialogtasks;

import android.app.Activity;
import android.app.AlertDialog;

/** Steps after a dialog's work, by kind: 2 closes the loading dialog and redraws the screen (new currency rate). */
public final class DialogRunnable implements Runnable {
    public final Object target;
    public final Object dialog;
    public final int kind;

    public DialogRunnable(Object target, Object dialog, int kind) {
        this.target = target;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 does anything. dialog must be an AlertDialog and target an Activity, or the
        // casts throw.
        if (kind == 2) {
            ((AlertDialog) dialog).dismiss();
            ((Activity) target).recreate();
        }
    }
}
