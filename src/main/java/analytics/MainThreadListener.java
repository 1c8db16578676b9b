/*
 * Moves each result onto the main thread by posting a ListStoreRunnable to the main looper. That
 * runnable saves products and notifies the wrapped listener with either the result or the stored
 * fallback items.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultListener;

public class MainThreadListener implements ResultListener {
    public final ResultListener callback;
    public final List items;

    public MainThreadListener(ResultListener callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        new Handler(Looper.getMainLooper()).post(new ListStoreRunnable(success, results, callback, items));
    }
}
