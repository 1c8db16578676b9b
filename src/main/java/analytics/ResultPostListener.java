/*
 * Posts each result to the main looper as a ResultPostRunnable that carries the success flag, the
 * result values, the wrapped listener and the page info. The listener therefore hears of the
 * result on the main thread, not on the calling one.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners.ResultPostRunnable;
import app.shopify.ResultListener;
import model.PageInfo;

public class ResultPostListener implements ResultListener {
    public final ResultListener callback;
    public final PageInfo payload;

    public ResultPostListener(ResultListener callback, PageInfo payload) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... results) {
        new Handler(Looper.getMainLooper()).post(new ResultPostRunnable(success, results, callback, payload, 1));
    }

}
