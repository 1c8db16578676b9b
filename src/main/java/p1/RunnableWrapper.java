package p1;

/** Runs a dialog button's action later, off the click; a null action does nothing. */
public final class RunnableWrapper implements Runnable {
    public final Runnable action;
    public final int kind;

    /**
     * action may be null; the check happens at run time, not here.
     */
    public RunnableWrapper(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }
}
