/*
 * Runs the wrapped action and discards any Exception it throws. Errors are not caught and still
 * propagate.
 */
package analytics;

public final class SafeRunnable implements Runnable {

    public final Runnable action;

    @Override
    public final void run() {
        Runnable action = this.action;
        try {
            action.run();
        } catch (Exception unused) {
        }
    }

    public SafeRunnable(Runnable runnable) {
        this.action = runnable;
    }
}
