/*
 * Carries a query result from the thread that produced it onto the main thread. invoke packs the
 * result with the query, a shared AtomicInteger, this request's index and a listener into a
 * ProductsByIdsRunnable, and posts it on the main Looper. Instances built with the same counter
 * see each other's updates to it.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import analytics.ToggleCallback;

public final class IndexedPostCallback implements Function1 {
    public final graph.GraphNode.GraphQLWriter query;
    public final AtomicInteger counter;
    public final int index;
    public final ToggleCallback listener;

    public IndexedPostCallback(graph.GraphNode.GraphQLWriter query, AtomicInteger counter, int index, ToggleCallback listener) {
        this.query = query;
        this.counter = counter;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object p1) {
        graph.GraphNode.GraphQLWriter query = this.query;
        AtomicInteger counter = this.counter;
        int index = this.index;
        ToggleCallback listener = this.listener;
        // The argument is cast to QueryResult here, on the calling thread, so a wrong type throws
        // before anything is posted.
        new Handler(Looper.getMainLooper()).post(new ProductsByIdsRunnable((graph.QueryResult) p1, query, counter, index, listener));
        return Unit.INSTANCE;
    }
}
