package app.shopify;

import android.os.Handler;
import android.os.Looper;

import analytics.ToggleCallback;
import app.callbacks4.MultiActionRunnable2;

import graph.QueryResult;
import graph.GraphNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for a storefront query that moves the result onto the main looper before the toggle
 * callback sees it, so the caller may run on any thread.
 * Built with a mutation and a ResultListener instead:
 * Moves a checkout mutation result onto the main thread. Callers may invoke this from any thread.
 */
public final class MainThreadResultPoster implements Function1 {
    public final graph.GraphNode.GraphQLWriter queryBuilder;
    public final ToggleCallback callback;
    public final GraphNode.CheckoutMutation mutation;
    public final ResultListener listener;

    @Override
    public final Object invoke(Object result) {
        if (this.listener != null) {
            return invokeMutation(result);
        }
        // Hands the result over to the main thread
        new Handler(Looper.getMainLooper()).post(new MultiActionRunnable2(
                (graph.QueryResult) result, this.queryBuilder, this.callback, 1));
        // Returns Unit because the Kotlin function type requires a value; nothing reads it.
        return Unit.INSTANCE;
    }

    public MainThreadResultPoster(graph.GraphNode.GraphQLWriter queryBuilder, ToggleCallback callback) {
        this.queryBuilder = queryBuilder;
        this.callback = callback;
        this.mutation = null;
        this.listener = null;
    }

    public MainThreadResultPoster(GraphNode.CheckoutMutation mutation, ResultListener listener) {
        this.queryBuilder = null;
        this.callback = null;
        this.mutation = mutation;
        this.listener = listener;
    }

    /** The checkout-mutation role: the result goes to MutationResultRunnable. */
    public final Object invokeMutation(Object input) {
        GraphNode.CheckoutMutation mutation = this.mutation;
        ResultListener listener = this.listener;
        QueryResult result = (QueryResult) input;
        // the result is handled on the main thread
        new Handler(Looper.getMainLooper()).post(new MutationResultRunnable(result, mutation, listener));
        return Unit.INSTANCE;
    }
}
