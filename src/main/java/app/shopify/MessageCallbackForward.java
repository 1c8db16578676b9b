/*
 * Passes a result to the main thread by posting a ConditionalCallbackRunner built from the success
 * flag, the stored message and the ResultCallback; the results array is not passed on.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

public final class MessageCallbackForward implements ResultListener {
    public final String message;
    public final ResultCallback callback;

    public MessageCallbackForward(String message, ResultCallback callback) {
        this.message = message;
        this.callback = callback;
    }


    @Override
    public final void onResult(boolean success, Object[] results) {
        String message = this.message;
        ResultCallback callback = this.callback;
        new Handler(Looper.getMainLooper()).post(new ConditionalCallbackRunner(success, message, callback));
    }
}
