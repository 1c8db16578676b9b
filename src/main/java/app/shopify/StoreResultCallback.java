package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import callbacks.LoadResultRunnable;
import app.shopify.ResultCallback;

/**
 * Forwards only the success flag of a result to a ResultCallback, on the main thread.
 */
public class StoreResultCallback implements ResultListener {
    public final ResultCallback store;

    public StoreResultCallback(ResultCallback store) {
        this.store = store;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        Handler handler = new Handler(Looper.getMainLooper());
        ResultCallback store = this.store;
        // The extra objects are dropped.
        handler.post(new LoadResultRunnable(result, store));
    }
}
