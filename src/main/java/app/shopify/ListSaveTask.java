/*
 * The Realm instance opened here is closed in finally, whether saveItems returns or throws.
 */
package app.shopify;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

/**
 * Saves the items when the earlier step succeeded and passes completion on through
 * ResultListenerAdapter.
 */
public final class ListSaveTask implements Runnable {
    public final boolean success;
    public final List items;
    /**
     * Handed unchanged to the adapter; this task never reads it.
     */
    public final HashMap itemsByKey;
    public final analytics.ResultCallback callback;

    @Override
    public final void run() {
        if (this.success) {
            Realm realm = Realm.getDefaultInstance();
            try {
                List items = this.items;
                HashMap itemsByKey = this.itemsByKey;
                analytics.ProductRepository.saveItems(items, new ResultListenerAdapter(itemsByKey, this.callback));
            } finally {
                realm.close();
            }
        } else {
            // On failure nothing is saved, and the callback gets false directly.
            this.callback.onComplete(false);
        }
    }

    public ListSaveTask(final boolean success, final List items, final HashMap itemsByKey, final analytics.ResultCallback callback) {

        this.success = success;
        this.items = items;
        this.itemsByKey = itemsByKey;
        this.callback = callback;
    }
}
