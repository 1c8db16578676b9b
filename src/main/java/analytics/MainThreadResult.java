/*
 * Runnable that delivers a list result when executed, on whatever thread it is posted to. On
 * success the first element of results, which must be a List, is saved through ProductRepository
 * and passed to the callback. Otherwise the fallback list given at construction is saved and
 * passed instead.
 */
package analytics;

import java.util.List;

import app.shopify.ResultListener;

public final class MainThreadResult
implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final ResultListener callback;
    public final List list;

    public MainThreadResult(boolean success, Object[] results, ResultListener callback, List list) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        ResultListener resultListener = this.callback;
        List list = this.list;
        if (success) {
            ProductRepository.saveResults((List)results[0]);
            resultListener.onResult(true, results[0]);
        } else {
            ProductRepository.saveResults(list);
            resultListener.onResult(true, list);
        }
    }
}
