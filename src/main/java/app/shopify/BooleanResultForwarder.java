/*
 * Wraps a ToggleCallback as a ResultListener; each onResult passes just the success flag on and
 * ignores any trailing arguments, null included.
 */
package app.shopify;

import androidx.annotation.Nullable;

import analytics.ToggleCallback;

public class BooleanResultForwarder implements ResultListener {

    public final ToggleCallback listener;

    public BooleanResultForwarder(ToggleCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... args) {
        this.listener.onResult(result);
    }
}
