/*
 * On click, waits 500 ms and then runs the stored action, wrapped in an ActionTask of kind 6, on
 * the handler that DialogUtils.mainHandler returns for the helper's dialog. Nothing here dismisses
 * the dialog.
 */
package analytics;

import android.view.View;

import actions.ActionTask;
import b7.DialogUtils;

public final class DelayedClickListener implements View.OnClickListener {

    public final DialogHelper helper;
    public final Runnable action;

    @Override
    public final void onClick(View v) {
        Runnable action = this.action;
        DialogUtils.mainHandler(this.helper.dialogBuilder.dialog).postDelayed(
                new ActionTask(action, 6),
                500L);
    }

    public DelayedClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.helper = dialogHelper;
        this.action = runnable;
    }
}
