/*
 * Moves a result onto the main thread: each onResult call posts a MainThreadResult carrying the
 * flag, the arguments, the wrapped listener and the stored list to the main looper.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultListener;

public class MainThreadCallback2 implements ResultListener {
    public final ResultListener callback;
    public final List items;

    public MainThreadCallback2(ResultListener callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... results) {
        // Posting rather than calling directly means handling runs later, even when this is
        // already called on the main thread.
        new Handler(Looper.getMainLooper())
                .post(new MainThreadResult(isSuccess, results, callback, items));
    }
}
