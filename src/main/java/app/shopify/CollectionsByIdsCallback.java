package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.common.CompletionListener;

import graph.QueryResult;
import graph.GraphNode.GraphQLWriter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the answer to one of totalCount collection requests that share one completedCount
 * counter and one listener. Failed answers are logged, counted, and complete the listener once the
 * count reaches totalCount. Good answers are posted to the main thread as a CollectionsAppender,
 * together with the counter, total and listener. It always returns Unit.INSTANCE.
 */
public final class CollectionsByIdsCallback implements Function1 {
    public final GraphQLWriter collection;
    /**
     * Shared across all requests of one batch, so each failure adds exactly one to the count.
     */
    public final AtomicInteger completedCount;
    public final int totalCount;
    public final CompletionListener callback;
    public final ArrayList collections;

    public CollectionsByIdsCallback(GraphQLWriter collection, AtomicInteger completedCount, int totalCount, CompletionListener callback, ArrayList collections) {
        this.collection = collection;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.callback = callback;
        this.collections = collections;
    }

    @Override
    public Object invoke(Object p1) {
        GraphQLWriter collection = this.collection;
        AtomicInteger completedCount = this.completedCount;
        int totalCount = this.totalCount;
        CompletionListener callback = this.callback;
        ArrayList collections = this.collections;
        QueryResult result = (QueryResult) p1;
        if (result instanceof QueryResult.QuerySuccess) {
            try {
                if (((QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(collection, result, "Shopify", "getCollectionsByIds", null);
                    // Failures still count toward the total, so the listener fires even when some
                    // requests fail. For example, with totalCount 3 and one earlier answer
                    // counted, this failure raises the count to 2 and nothing fires. A third
                    // counted answer reaches 3 and fires.
                    completedCount.getAndIncrement();
                    if (completedCount.get() == totalCount) {
                        callback.onComplete(true);
                    }
                } else {
                    // The appender runs on the main looper and receives the counter, so counting
                    // for good answers happens there.
                    new Handler(Looper.getMainLooper()).post(new CollectionsAppender(result, collections, completedCount, totalCount, callback));
                }
            } catch (Exception ignored) {
                RequestErrorLogger.logRequestError(collection, result, "Shopify", "getCollectionsByIds", null);
                completedCount.getAndIncrement();
                if (completedCount.get() == totalCount) {
                    callback.onComplete(true);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(collection, result, "Shopify", "getCollectionsByIds", null);
            completedCount.getAndIncrement();
            if (completedCount.get() == totalCount) {
                callback.onComplete(true);
            }
        }
        return Unit.INSTANCE;
    }
}
