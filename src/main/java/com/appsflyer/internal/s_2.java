package com.appsflyer.internal;

import app.shopify.ResultCallback;
import graph.GraphNode;
import graph.QueryResult;

/** Kind 1, on the main thread: a checkout mutation's answer goes to its callback; a failed one is logged first. */
public final class s_2 implements Runnable {
    public final QueryResult result;
    public final ResultCallback callback;
    public final GraphNode.CheckoutMutation mutation;
    public final int kind;

    public s_2(QueryResult result, ResultCallback callback, GraphNode.CheckoutMutation mutation, int kind) {
        this.result = result;
        this.callback = callback;
        this.mutation = mutation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind is not checked; "mutation" is the label a failed answer is logged under.
        dispatch.ResultDispatchTask.dispatch(result, callback, mutation, "mutation");
    }
}
