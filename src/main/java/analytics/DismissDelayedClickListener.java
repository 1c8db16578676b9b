/*
 * Click handler that dismisses the owner's dialog at once, then runs the stored task, wrapped in
 * b_2, half a second later on the main thread.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DismissDelayedClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final Runnable task;

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = this.owner;
        Runnable runnable = this.task;
        dialogHelper.dialogBuilder.dialog.dismiss();
        // A new Handler on the main looper is used rather than the dialog's handler, and the 500
        // ms count starts after the dismiss call.
        new Handler(Looper.getMainLooper())
                .postDelayed(new androidx.core.widget.b_2(runnable, 4), 500L);
    }

    public DismissDelayedClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.owner = dialogHelper;
        this.task = runnable;
    }
}
