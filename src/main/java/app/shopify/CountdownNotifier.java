/*
 * Connects several asynchronous results to a single countdown: each onResult posts a
 * CountdownCallback to the main looper with the shared counter, the expected total and the
 * result's success flag. Because every post runs on the main thread, the increments and
 * comparisons happen one at a time, in the order the results were posted.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import analytics.ToggleCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class CountdownNotifier implements ResultListener {
    public final AtomicInteger counter;
    public final int expected;
    public final ToggleCallback callback;

    public CountdownNotifier(AtomicInteger counter, int expected, ToggleCallback callback) {
        this.counter = counter;
        this.expected = expected;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // The extra args are dropped; only the success flag goes on, as the CountdownCallback's
        // flag.
        new Handler(Looper.getMainLooper()).post(new CountdownCallback(this.counter, success, this.expected, this.callback));
    }
}
