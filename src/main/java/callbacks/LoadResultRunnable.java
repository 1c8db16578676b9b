package callbacks;

import app.shopify.ResultCallback;

/** Hands a load's outcome to its callback; posted to the main thread. */
public final class LoadResultRunnable implements Runnable {
    public final boolean result;
    public final ResultCallback callback;

    public LoadResultRunnable(boolean result, ResultCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the flag is passed; the callback's varargs results arrive empty.
        callback.onComplete(result);
    }
}
