/*
 * On click, dismisses the helper's dialog at once. After 500 ms it posts a
 * NotificationPermissionDeniedTask, built from the helper and the stored action, onto a
 * main-looper handler.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final DialogHelper helper;
    public final Runnable action;

    @Override
    public final void onClick(View v) {
        DialogHelper helper = this.helper;
        helper.dialogBuilder.dialog.dismiss();
        new Handler(Looper.getMainLooper()).postDelayed(new NotificationPermissionDeniedTask(helper, action), 500L);
    }

    public DismissClickListener2(DialogHelper dialogHelper, Runnable runnable) {
        this.helper = dialogHelper;
        this.action = runnable;
    }
}
