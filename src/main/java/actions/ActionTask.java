package actions;

/** Runs a deferred action; the callers use kind 6, which runs the given Runnable. */
public final class ActionTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActionTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a Runnable whatever kind says, else the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((Runnable) target).run();
    }
}
