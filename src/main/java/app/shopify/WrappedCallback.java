/*
 * Forwards results to another ResultListener, passing data along only on success.
 */
package app.shopify;

import androidx.annotation.Nullable;

public class WrappedCallback implements ResultListener {

    public final ResultListener delegate;

    public WrappedCallback(ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        // On failure the data is dropped and the delegate receives false alone.
        if(success)
            delegate.onResult(true, data);
        else
            delegate.onResult(false);
    }
}
