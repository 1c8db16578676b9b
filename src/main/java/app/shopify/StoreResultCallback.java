package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import callbacks.LoadResultRunnable;
import utils.LoadCallback;

/**
 * Forwards only the success flag of a result to a LoadCallback, on the main thread.
 */
public class StoreResultCallback implements ResultListener {
    public final LoadCallback store;

    public StoreResultCallback(LoadCallback store) {
        this.store = store;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        Handler handler = new Handler(Looper.getMainLooper());
        LoadCallback store = this.store;
        // The extra objects are dropped.
        handler.post(new LoadResultRunnable(result, store));
    }
}
