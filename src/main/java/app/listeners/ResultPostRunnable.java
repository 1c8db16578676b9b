package app.listeners;

import app.shopify.ResultListener;

/**
 * Delivers a result on the main thread. Mode 1 (the one used) reports the first result on success
 * and the fallback payload on failure, both as success.
 */
public final class ResultPostRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final ResultListener callback;
    public final Object payload;
    public final int mode;

    public ResultPostRunnable(boolean success, Object[] results, ResultListener callback, Object payload, int mode) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Failure still reports true, with payload as the result, so the listener never hears
        // false from here. On success results must have an element.
        if (success) {
            callback.onResult(true, results[0]);
        } else {
            callback.onResult(true, payload);
        }
    }
}
