/*
 * Passes a result on to a ToggleCallback on the main thread by posting a SignUpResultTask built
 * from the success flag.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import analytics.ToggleCallback;
import app.callbacks4.SignUpResultTask;

public class ResultNotifier implements ResultListener {
    public final ToggleCallback callback;

    public ResultNotifier(ToggleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Only the success flag is forwarded; any extra args are dropped.
        handler.post(new SignUpResultTask(success, this.callback));
    }
}
