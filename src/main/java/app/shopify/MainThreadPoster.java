/*
 * Function1 that receives a QueryResult and passes it to a ResultPoster run on the main thread,
 * together with the six values captured at construction. invoke only schedules that work and
 * returns Unit at once. The callback therefore runs later on the main looper, not on the thread
 * that called invoke.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class MainThreadPoster implements Function1 {

    public final QueryResult result;

    public final GraphNode.GraphQLWriter writer;

    public final ResultCallback callback;

    public final GraphNode.RequestOption[] options;

    public final String key;

    public final DateTime timestamp;

    @Override
    public Object invoke(Object o) {
        QueryResult result = this.result;
        GraphNode.GraphQLWriter writer = this.writer;
        ResultCallback callback = this.callback;
        GraphNode.RequestOption[] options = this.options;
        String key = this.key;
        DateTime timestamp = this.timestamp;
        // The incoming response and the captured result reach ResultPoster as separate QueryResult
        // arguments. A new Handler on the main looper is created on each call.
        final QueryResult response = (QueryResult) o;
        (new Handler(Looper.getMainLooper())).post(new ResultPoster(response, result, writer, callback, options, key, timestamp));
        return Unit.INSTANCE;
    }

    public MainThreadPoster(QueryResult result, GraphNode.GraphQLWriter writer, ResultCallback callback, GraphNode.RequestOption[] options, String key, DateTime timestamp) {
        super();
        this.result = result;
        this.writer = writer;
        this.callback = callback;
        this.options = options;
        this.key = key;
        this.timestamp = timestamp;
    }
}
