package actions;

import app.callbacks4.ReviewSubmitCallback;

/** A dialog's button action, by kind: 3 closes the review screen after the review was sent. */
public final class DialogAction implements Runnable {
    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. For kind 3, target must be a ReviewSubmitCallback.
        if (kind == 3) {
            ((ReviewSubmitCallback) target).activity.finish();
        }
    }
}
