// Stand-in for a futures library's settable future (ResolvableFuture) and its Completer: a task's outcome,
// set once, with a latch that waiters block on.
package tasks;

import java.util.concurrent.CountDownLatch;

public class ResultTask<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T value;
    private volatile Throwable error;

    public boolean set(T result) {
        if (done.getCount() == 0) return false;
        value = result;
        done.countDown();
        return true;
    }

    public boolean setException(Throwable throwable) {
        if (done.getCount() == 0) return false;
        error = throwable;
        done.countDown();
        return true;
    }

    public T get() throws InterruptedException, java.util.concurrent.ExecutionException {
        done.await();
        if (error != null) throw new java.util.concurrent.ExecutionException(error);
        return value;
    }

    /** Completes the task it belongs to (outer). */
    public static class Completer<T> {
        public final ResultTask<T> outer;

        public Completer(ResultTask<T> outer) {
            this.outer = outer;
        }
    }
}
