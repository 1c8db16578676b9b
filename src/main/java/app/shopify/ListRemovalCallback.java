/*
 * Posts the selected item at the stored position from the stored list when an operation succeeds;
 * on failure it does nothing.
 */
package app.shopify;

import java.util.List;

public final class ListRemovalCallback implements analytics.ResultCallback {
    public final int position;
    public final List items;

    public ListRemovalCallback(final int position, final List items) {
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onComplete(boolean success) {
        int position = this.position;
        List items = this.items;
        if (success) {
            AppBootstrap.postSelectedItem(position, items);
        }
    }
}
