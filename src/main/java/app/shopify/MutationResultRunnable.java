package app.shopify;

import graph.GraphNode;
import graph.QueryResult;

/** CheckoutCreateTask under the name MainThreadResultPoster posts: handles the checkout-create result. */
public final class MutationResultRunnable implements Runnable {
    public final CheckoutCreateTask task;

    public MutationResultRunnable(QueryResult result, GraphNode.CheckoutMutation mutation, ResultListener listener) {
        // The task is built here, so the result, mutation and listener are fixed when this is
        // posted, not when it runs.
        this.task = new CheckoutCreateTask(result, mutation, listener);
    }

    @Override
    public void run() {
        // All of the handling is the task's. This only adapts it to the name the poster uses.
        task.run();
    }
}
