package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultCallback;
import app.shopify.ResultListener;

/**
 * Forwards a completion to the main thread, ignoring the result values.
 * Built with a listener and a list instead (a ResultListener):
 * Sends a result on to the main thread, carrying list as the fallback data for failure.
 */
public class MainThreadCallback implements ResultCallback, ResultListener {
    public final CheckoutWebViewClient webClient;
    public final ResultListener callback;
    public final List list;

    public MainThreadCallback(CheckoutWebViewClient webClient) {
        this.webClient = webClient;
        this.callback = null;
        this.list = null;
    }

    public MainThreadCallback(ResultListener callback, List list) {
        this.webClient = null;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onComplete(boolean success, @Nullable Object... results) {
        // Only the success flag and a fixed 0 reach the runnable.
        new Handler(Looper.getMainLooper()).post(new ResultNotifyRunnable(this, success, 0));
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... callbackObject) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new main-looper handler is made for each call, so this is safe to call from any
        // thread.
        mainHandler.post(new MainThreadResultTask(isSuccess, callbackObject, callback, list));
    }
}
