/*
 * On click, wraps the stored action in q_2 with argument 1 and posts it 500 ms later on the
 * handler that DialogUtils.mainHandler returns for the helper's dialog. Nothing here dismisses the
 * dialog itself.
 */
package analytics;

import android.view.View;

import b7.DialogUtils;

public final class DelayedDismissClickListener implements View.OnClickListener {

    public final DialogHelper helper;
    public final Runnable action;

    @Override
    public final void onClick(View v) {
        Runnable action = this.action;
        DialogUtils.mainHandler(this.helper.dialogBuilder.dialog).postDelayed(
                new com.appsflyer.internal.q_2(action, 1),
                500L);
    }

    public DelayedDismissClickListener(DialogHelper dialogHelper, Runnable runnable) {
        this.helper = dialogHelper;
        this.action = runnable;
    }
}
