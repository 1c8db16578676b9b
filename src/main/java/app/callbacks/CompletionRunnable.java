package app.callbacks;

import app.shopify.ResultListener;

/** Main-thread step of a finished request. Kind 1: the request (e.g. an account deletion) succeeded, so the listener hears true. */
public final class CompletionRunnable implements Runnable {
    public final ResultListener listener;
    public final int kind;

    public CompletionRunnable(ResultListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind reports true, with no results.
        listener.onResult(true);
    }
}
