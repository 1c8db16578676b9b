/*
 * Closes the helper's dialog on any click and then runs the action, if one was given.
 */
package listeners;

import android.view.View;

import analytics.DialogHelper;

/** A dialog's button, by kind: 1 closes the dialog, then runs its action. */
public class DialogClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;
    public final Runnable action;
    public final int kind;

    public DialogClickListener(DialogHelper dialogHelper, Runnable action, int kind) {
        this.dialogHelper = dialogHelper;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the action runs, so the action always finds it closed; a
        // null action only closes it.
        dialogHelper.dialogBuilder.dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
