/*
 * Adapts a varargs ResultListener to a ResultCallback: success forwards only the first item,
 * failure forwards just false.
 */
package app.shopify;

import androidx.annotation.Nullable;

public class ResultForwarder implements ResultListener
{
    public final ResultCallback callback;

    public ResultForwarder(ResultCallback listener)
    {
        this.callback = listener;
    }

    @Override
    public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... items)
    {
        if(success)
        {
            // A success with no items throws, since items[0] is read unconditionally.
            this.callback.onResult(true, items[0]);
        }
        else
        {
            this.callback.onResult(false);
        }
    }
}
