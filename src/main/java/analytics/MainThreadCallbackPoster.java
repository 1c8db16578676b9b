/*
 * Posts the success flag, the payload array, the wrapped listener and the fallback list onto the
 * main looper as one CollectionUpdateTask. All handling of the result happens in that task, not on
 * the thread that called onResult.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.callbacks.CollectionUpdateTask;
import app.shopify.ResultListener;

public final class MainThreadCallbackPoster implements ResultListener {

    public final ResultListener callback;
    public final List items;

    @Override
    public final void onResult(boolean success, Object[] payload) {
        ResultListener callback = this.callback;
        List items = this.items;
        new Handler(Looper.getMainLooper()).post(new CollectionUpdateTask(success, payload, callback, items));
    }

    public MainThreadCallbackPoster(ResultListener resultListener, List list) {
        this.callback = resultListener;
        this.items = list;
    }
}
