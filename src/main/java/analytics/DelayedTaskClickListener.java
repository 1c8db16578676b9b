/*
 * Click handler that posts the stored task, wrapped in a RunnableWrapper, to the handler obtained
 * for the owner's dialog, to run 500 ms after the click.
 */
package analytics;

import android.view.View;

import b7.DialogUtils;
import p1.RunnableWrapper;

public final class DelayedTaskClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final Runnable task;

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = this.owner;
        Runnable runnable = this.task;
        // Nothing else happens on the click itself; the wrapper only runs once the delay has
        // passed.
        DialogUtils.mainHandler(dialogHelper.dialogBuilder.dialog)
                .postDelayed(new RunnableWrapper(runnable, 5), 500L);
    }

    public DelayedTaskClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.owner = dialogHelper;
        this.task = runnable;
    }
}
