package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.shopify.ResultCallback;

/**
 * Forwards a completion to the main thread, ignoring the result values.
 */
public class MainThreadCallback implements ResultCallback {
    public final CheckoutWebViewClient webClient;

    public MainThreadCallback(CheckoutWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onComplete(boolean success, @Nullable Object... results) {
        // Only the success flag and a fixed 0 reach the runnable.
        new Handler(Looper.getMainLooper()).post(new ResultNotifyRunnable(this, success, 0));
    }
}
