package tasks;

import analytics.ItemsLoadedCallback;

/** Tells a product list, on its thread, that the load brought nothing (kind tells the caller's case apart). */
public final class SearchFailedRunnable implements Runnable {
    public final ItemsLoadedCallback callback;
    public final int kind;

    public SearchFailedRunnable(ItemsLoadedCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // All nulls and a count of 0 mean nothing loaded; the callback must accept nulls.
        callback.onLoaded(null, null, null, null, null, 0);
    }
}
