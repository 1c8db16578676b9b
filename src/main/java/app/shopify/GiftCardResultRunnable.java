package app.shopify;

import java.util.LinkedHashMap;

import graph.GraphNode;
import graph.QueryResult;

/** The variants-by-ids answer on the main thread: the basket quantities are checked against stock (ProductVariantsCallback). */
public final class GiftCardResultRunnable implements Runnable {
    public final ProductVariantsCallback task;

    public GiftCardResultRunnable(QueryResult result, LinkedHashMap quantities, ResultListener listener, GraphNode.GraphQLWriter query) {
        // Built once here; run only executes it, so running twice repeats the same check.
        this.task = new ProductVariantsCallback(result, quantities, listener, query);
    }

    @Override
    public void run() {
        task.run();
    }
}
