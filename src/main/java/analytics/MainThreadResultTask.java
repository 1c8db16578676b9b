package analytics;

import java.util.List;

import app.shopify.ResultListener;

/** ListRecordRunnable under the name MainThreadCallback posts: saves the variant list, then reports it. */
public final class MainThreadResultTask implements Runnable {
    public final ListRecordRunnable task;

    public MainThreadResultTask(boolean success, Object[] results, ResultListener callback, List items) {
        // The arguments reach ListRecordRunnable unchanged, and run only delegates, so both behave
        // identically.
        this.task = new ListRecordRunnable(success, results, callback, items);
    }

    @Override
    public void run() {
        task.run();
    }
}
