/*
 * On the main thread, saves the links model delivered in the first argument, or the fallback model
 * if the request failed. Whichever model was saved is then passed to the listener, flagged true.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import model.SocialLinksModel;
import app.shopify.ResultListener;

public class StoreAndNotifyCallback implements ResultListener {
    public final ResultListener callback;
    public final SocialLinksModel fallback;

    public StoreAndNotifyCallback(ResultListener callback, SocialLinksModel item) {
        this.callback = callback;
        this.fallback = item;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    // On success parameters[0] must be a SocialLinksModel. Storing happens before
                    // the listener is told, so the listener sees the saved model.
                    ProductRepository.store((SocialLinksModel) parameters[0]);
                    callback.onResult(true, parameters[0]);
                } else {
                    ProductRepository.store(fallback);
                    callback.onResult(true, fallback);
                }
            }
        });
    }
}
