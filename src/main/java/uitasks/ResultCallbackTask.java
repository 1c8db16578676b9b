package uitasks;

import app.shopify.ResultListener;
import graph.QueryResult;

/**
 * Main-thread step of a query answer. Kind 2 (predictive search): the listener gets the response
 * (its data holds predictiveSearch).
 */
public final class ResultCallbackTask implements Runnable {
    public final ResultListener listener;
    public final QueryResult result;
    public final int kind;

    public ResultCallbackTask(ResultListener listener, QueryResult result, int kind) {
        this.listener = listener;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a QuerySuccess may be passed; any other result throws ClassCastException here. Kind
        // does not change what is sent.
        listener.onResult(true, ((QueryResult.QuerySuccess) result).response);
    }
}
