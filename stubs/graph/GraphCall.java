// Stand-in for the storefront GraphQL client library: one query or mutation ready to be sent. The
// callback runs on a worker thread, or on the given Handler's thread.
package graph;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import graphql.GraphQlWriter;
import graphql.ResponseData;
import kotlin.jvm.functions.Function1;

public class GraphCall<T extends ResponseData> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "graph-call");
        t.setDaemon(true);
        return t;
    });

    final GraphClient client;
    final GraphQlWriter<?> operation;
    final boolean mutation;
    private final AtomicBoolean canceled = new AtomicBoolean();

    GraphCall(GraphClient client, GraphQlWriter<?> operation, boolean mutation) {
        this.client = client;
        this.operation = operation;
        this.mutation = mutation;
    }

    /** Sends the operation now, on the calling thread. */
    public QueryResult<T> execute() {
        // Exceptions are not thrown here but returned as a Failure result, unlike the library's
        // execute, which throws its GraphError.
        try {
            return new QueryResult.QuerySuccess<>(client.<T>send(operation.toString(), mutation));
        } catch (Exception e) {
            return new QueryResult.Failure<>(e);
        }
    }

    public void enqueue(Function1<? super QueryResult<T>, ?> callback) {
        enqueue(null, null, callback);
    }

    public void enqueue(Handler handler, Function1<? super QueryResult<T>, ?> callback) {
        enqueue(handler, null, callback);
    }

    public void enqueue(Handler handler, RetryPolicy retry, Function1<? super QueryResult<T>, ?> callback) {
        EXECUTOR.execute(() -> {
            QueryResult<T> result = execute();
            for (int attempt = 0; retry != null && attempt < retry.maxCount && !canceled.get(); attempt++) {
                boolean again = result instanceof QueryResult.Failure
                        ? retry.retryOnError != null && Boolean.TRUE.equals(retry.retryOnError.invoke(((QueryResult.Failure<T>) result).error))
                        : retry.retryWhen != null && Boolean.TRUE.equals(retry.retryWhen.invoke(result));
                if (!again) break;
                try {
                    Thread.sleep(retry.delayFor(attempt));
                } catch (InterruptedException e) {
                    return;
                }
                result = execute();
            }
            if (canceled.get() || callback == null) return;
            QueryResult<T> done = result;
            if (handler != null) handler.post(() -> callback.invoke(done));
            else callback.invoke(done);
        });
    }

    /**
     * This only sets the flag: retries stop and the callback is dropped, but a send already
     * running completes, whereas the library's cancel also cancels the HTTP call.
     */
    public void cancel() { canceled.set(true); }
    public boolean isCanceled() { return canceled.get(); }

    // Obfuscated names some callers use for enqueue.
    public void e(Function1<? super QueryResult<T>, ?> callback) { enqueue(callback); }
    public void d(Function1<? super QueryResult<T>, ?> callback) { enqueue(callback); }
    public void a(Handler handler, RetryPolicy retry, Function1<? super QueryResult<T>, ?> callback) { enqueue(handler, retry, callback); }
}
