/*
 * Counts completed calls and reports to a ToggleCallback when the count reaches the expected
 * total. Each run adds one to a shared AtomicInteger, whether or not the call it stands for
 * succeeded. When the count equals expected, a run whose flag is true refreshes the application
 * first and then reports true, and a run whose flag is false reports true without refreshing.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import analytics.ToggleCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownCallback implements Runnable {
    public final AtomicInteger counter;
    public final boolean notifyOnZero;
    public final int expected;
    public final ToggleCallback callback;

    @Override
    public final void run() {
        AtomicInteger count = this.counter;

        // Reports once the expected number of calls has arrived
        count.getAndIncrement();

        // With expected 3, the first two runs only count, and the third reports; only that third
        // run's flag decides whether the refresh happens.
        if (this.notifyOnZero) {
            if (count.get() == this.expected) {
                BelritoApplication.instance.refresh();
                this.callback.onResult(true);
            }
        } else {
            // The comparison uses ==, so a count that is already past expected reports nothing.
            if (count.get() == this.expected) {
                this.callback.onResult(true);
            }
        }
    }

    public CountdownCallback(AtomicInteger counter, boolean notifyOnZero, int expected, ToggleCallback callback) {
        this.counter = counter;
        this.notifyOnZero = notifyOnZero;
        this.expected = expected;
        this.callback = callback;
    }
}
