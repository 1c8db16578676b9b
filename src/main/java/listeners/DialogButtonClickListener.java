package listeners;

import analytics.DialogHelper;

/** A dialog's button that closes the dialog, then runs its action (see DialogClickListener). */
public class DialogButtonClickListener extends DialogClickListener {
    /**
     * Adds nothing of its own; it behaves as DialogClickListener with the same arguments.
     */
    public DialogButtonClickListener(DialogHelper dialogHelper, Runnable action, int kind) {
        super(dialogHelper, action, kind);
    }
}
