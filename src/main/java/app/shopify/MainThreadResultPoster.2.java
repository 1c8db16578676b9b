package app.shopify;

import android.os.Handler;
import android.os.Looper;

import graph.QueryResult;
import graph.Schema;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Moves a checkout mutation result onto the main thread. Callers may invoke this from any thread.
 */
public final class MainThreadResultPoster implements Function1 {
    public final Schema.CheckoutMutation mutation;
    public final ResultListener listener;

    public MainThreadResultPoster(Schema.CheckoutMutation mutation, ResultListener listener) { this.mutation = mutation; this.listener = listener; }

    @Override
    public final Object invoke(Object input) {
        Schema.CheckoutMutation mutation = this.mutation;
        ResultListener listener = this.listener;
        QueryResult result = (QueryResult) input;
        // the result is handled on the main thread
        new Handler(Looper.getMainLooper()).post(new MutationResultRunnable(result, mutation, listener));
        return Unit.INSTANCE;
    }
}
