/*
 * Click handler that posts the stored task, wrapped in a j_2 runnable, to the handler obtained for
 * the owner's dialog, to run 500 ms after the click.
 */
package analytics;

import android.view.View;

import b7.DialogUtils;

public final class DelayedRunClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final Runnable task;

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = this.owner;
        Runnable runnable = this.task;
        // The dialog is not dismissed here; only the wrapped task is scheduled.
        DialogUtils.mainHandler(dialogHelper.dialogBuilder.dialog)
                .postDelayed(new com.facebook.login.j_2(runnable, 3), 500L);
    }

    public DelayedRunClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.owner = dialogHelper;
        this.task = runnable;
    }
}
