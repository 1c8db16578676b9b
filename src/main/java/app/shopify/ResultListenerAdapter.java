package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import util.ShowcaseCallback;

/** Posts the result to the main thread. */
public final class ResultListenerAdapter implements ResultListener {

    /**
     * Ignores args: only the success flag reaches the task with the stored map and listener.
     */
    public final HashMap resultMap;
    public final ShowcaseCallback listener;

    public ResultListenerAdapter(
            HashMap resultMap,
            ShowcaseCallback listener) {
        this.resultMap = resultMap;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, Object[] args) {
        // Posted to the main looper so ShowcaseUpdateTask runs on the UI thread.
        new Handler(Looper.getMainLooper())
                .post(new ShowcaseUpdateTask(result, this.resultMap, this.listener));
    }
}
