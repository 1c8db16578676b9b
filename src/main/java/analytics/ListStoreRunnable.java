/*
 * Saves products and reports them to the listener on the thread it is posted to. On success it
 * saves and passes on the first result value, so results must hold at least one entry. On failure
 * it saves and passes on the fallback items instead.
 */
package analytics;

import java.util.List;

import app.shopify.ResultListener;

public final class ListStoreRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final ResultListener resultCallback;
    public final List items;

    @Override
    public final void run() {
        if (success) {
            List result = (List) results[0];
            ProductRepository.saveProducts(result);
            resultCallback.onResult(true, results[0]);
        } else {
            // The failure branch also reports true, carrying the fallback items as its data.
            ProductRepository.saveProducts(items);
            resultCallback.onResult(true, items);
        }
    }

    public ListStoreRunnable(boolean success, Object[] results, ResultListener resultCallback, List items) {
        this.success = success;
        this.results = results;
        this.resultCallback = resultCallback;
        this.items = items;
    }
}
