/*
 * ResultListener that drops the arguments of each result and posts a ShowcaseUpdateTask, carrying
 * the result flag, the stored map and the listener, to the main thread.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** Posts the result to the main thread. */
public final class ResultListenerAdapter implements ResultListener {

    public final HashMap resultMap;
    public final analytics.ResultCallback listener;

    public ResultListenerAdapter(
            HashMap resultMap,
            analytics.ResultCallback listener) {
        this.resultMap = resultMap;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, Object[] args) {
        // Only the boolean, the map and the listener cross to the main thread.
        new Handler(Looper.getMainLooper())
                .post(new ShowcaseUpdateTask(result, this.resultMap, this.listener));
    }
}
