/*
 * Turns any result into a ProductRefreshTask posted on the main looper; the success flag and
 * result values are ignored.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadCallback implements ResultListener {
    public final InitialDataCallback callback;

    public MainThreadCallback(final InitialDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, final Object... results) {
        InitialDataCallback callback = this.callback;
        (new Handler(Looper.getMainLooper())).post(new ProductRefreshTask(callback));
    }
}
