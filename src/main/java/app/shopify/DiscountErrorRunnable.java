package app.shopify;

import graph.QueryResult;

/** A discount code the checkout refused (a user error): reported like CheckoutErrorNotifier does. */
public final class DiscountErrorRunnable implements Runnable {
    public final ResultCallback callback;
    public final QueryResult result;

    public DiscountErrorRunnable(ResultCallback callback, QueryResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Adds nothing to CheckoutErrorNotifier: a fresh one runs with the same callback and
        // result.
        new CheckoutErrorNotifier(callback, result).run();
    }
}
