/*
 * Adapts a ToggleCallback to the ResultListener interface: onResult hands the listener only the
 * boolean outcome and drops every extra argument.
 */
package app.shopify;

import androidx.annotation.Nullable;

import analytics.ToggleCallback;

public class BooleanResultAdapter implements ResultListener{

    public final ToggleCallback listener;

    public BooleanResultAdapter(ToggleCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... args) {
        this.listener.onResult(result);
    }
}
