/*
 * Receives a query result on whatever thread calls invoke and re-posts its handling to the main
 * looper as a ProductResponseRunnable that carries the result, the query and the listener. A new
 * Handler is made for each call, and invoke itself returns Unit at once.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import analytics.ToggleCallback;
import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadResponder implements Function1 {
    public final GraphNode.GraphQLWriter query;
    public final ToggleCallback listener;

    @Override
    public final Object invoke(Object value) {
        GraphNode.GraphQLWriter query = this.query;
        ToggleCallback listener = this.listener;
        QueryResult result = (QueryResult) value;
        (new Handler(Looper.getMainLooper())).post((Runnable) (new ProductResponseRunnable(result, query, listener)));
        return Unit.INSTANCE;
    }

    public MainThreadResponder(GraphNode.GraphQLWriter query, ToggleCallback listener) {
        this.query = query;
        this.listener = listener;
    }
}
