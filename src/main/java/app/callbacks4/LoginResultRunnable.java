package app.callbacks4;

/** On the main thread: a login's results, handled as MultiTaskRunnable's kind (0: the login screen goes on). */
public final class LoginResultRunnable implements Runnable {
    public final Runnable task;

    public LoginResultRunnable(Object target, Object payload, int kind) {
        // Built once here. run() only forwards to it, so kind decides what happens.
        this.task = new MultiTaskRunnable(target, payload, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}
