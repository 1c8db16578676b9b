package app.handlers;

/** Runs a dialog button's action once the dialog has closed; a null action does nothing. */
public final class ActionRunnable implements Runnable {
    public final Runnable action;
    public final int kind;

    public ActionRunnable(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The null check lets a dialog button carry no action at all.
        if (action != null) {
            action.run();
        }
    }
}
