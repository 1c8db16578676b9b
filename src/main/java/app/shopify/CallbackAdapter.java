/*
 * Adapts a ResultListener call to a ResultCallback by passing on only the success flag and
 * dropping any result values.
 */
package app.shopify;

import androidx.annotation.Nullable;

public class CallbackAdapter implements ResultListener {
    public final analytics.ResultCallback callback;

    public CallbackAdapter(final analytics.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        this.callback.onComplete(success);
    }
}
