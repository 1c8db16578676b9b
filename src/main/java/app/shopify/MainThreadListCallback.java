/*
 * Posts the selected item at the stored position to the main thread once an operation completes.
 * It does this whatever the success flag, unlike ListRemovalCallback, which checks it.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class MainThreadListCallback implements analytics.ResultCallback {
    public final int position;
    public final List items;

    public MainThreadListCallback(final int position, final List items) {
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onComplete(boolean success) {
        int position = this.position;
        List items = this.items;
        (new Handler(Looper.getMainLooper())).post(() -> AppBootstrap.postSelectedItem(position, items));
    }
}
