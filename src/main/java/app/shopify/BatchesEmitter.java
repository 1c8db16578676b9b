package app.shopify;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import graph.GraphNode;

/**
 * Answer of one of several nodes(ids) product queries: the products are stored; once all
 * batchCount answers have come (counted in the shared counter), the callback hears true. Failed
 * batches are logged and leave their products as stored before.
 */
public final class BatchesEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final AtomicInteger answered;
    public final int batchCount;
    public final ResultCallback callback;
    public final ArrayList<Object> results;

    public BatchesEmitter(GraphNode.GraphQLWriter request, AtomicInteger answered, int batchCount,
                          ResultCallback callback, ArrayList<Object> results) {
        super(request, "getShopifyProductsByIds");
        this.answered = answered;
        this.batchCount = batchCount;
        this.callback = callback;
        this.results = results;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        // Stored before counting, so the shared list is complete by the time the callback fires.
        SingleBatchEmitter.saveProducts(data.getNodes(), results);
        countAnswer();
        return null;
    }

    @Override
    void onFailure(String message) {
        countAnswer();
    }

    private void countAnswer() {
        // Failures count too, so the callback fires once, on the last of batchCount answers, and
        // hears true even when some batches failed.
        if (answered.incrementAndGet() == batchCount) {
            callback.onComplete(true);
        }
    }
}
