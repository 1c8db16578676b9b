/*
 * Saves the captured list through ProductRepository.saveItems, then calls the listener with true
 * and that same list. Saving always happens before the listener is called.
 */
package analytics;

import java.util.List;

import app.shopify.ResultListener;

public class ListCallbackRunnable implements Runnable {

    public final List items;

    public final ResultListener callback;

    @Override
    public void run() {
        ProductRepository.saveItems(this.items);
        this.callback.onResult(true, this.items);
    }

    public ListCallbackRunnable(List list, ResultListener resultListener) {
        this.items = list;
        this.callback = resultListener;
    }
}
