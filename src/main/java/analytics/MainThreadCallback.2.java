package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultListener;

/**
 * Sends a result on to the main thread, carrying list as the fallback data for failure.
 */
public class MainThreadCallback implements ResultListener {
    public final ResultListener callback;
    public final List list;

    public MainThreadCallback(ResultListener callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... callbackObject) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new main-looper handler is made for each call, so this is safe to call from any
        // thread.
        mainHandler.post(new MainThreadResultTask(isSuccess, callbackObject, callback, list));
    }
}
