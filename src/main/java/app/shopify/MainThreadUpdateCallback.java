/*
 * Moves a mutation result onto the main thread. invoke casts its argument to QueryResult and posts
 * an s_2 runnable, built from the result, the callback, the mutation and the constant 1, on the
 * main Looper.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadUpdateCallback implements Function1 {
    public final ResultCallback callback;
    public final graph.GraphNode.CheckoutMutation mutation;

    public MainThreadUpdateCallback(ResultCallback resultCallback, graph.GraphNode.CheckoutMutation checkoutMutation) {
        this.callback = resultCallback;
        this.mutation = checkoutMutation;
    }

    @Override
    public final Object invoke(Object p1) {
        ResultCallback resultCallback = this.callback;
        graph.GraphNode.CheckoutMutation checkoutMutation = this.mutation;
        graph.QueryResult result = (graph.QueryResult) p1;
        // post only queues the runnable, so invoke returns Unit before the callback sees the
        // result.
        new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.s_2(result, resultCallback, checkoutMutation, 1));
        return Unit.INSTANCE;
    }
}
