/*
 * Passes a ResultListener outcome to the main thread. onResult bundles the success flag and result
 * objects with the stored tag, flag, query and response into a BlogArticlesCallback. It then posts
 * that callback through a Handler on the main Looper, so all handling happens after onResult has
 * returned.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadForwardCallback implements ResultListener {
    public final ResultListener callback;
    public final String tag;
    public final boolean flag;
    public final graph.GraphNode.GraphQLWriter query;
    public final graph.QueryResult response;

    public MainThreadForwardCallback(ResultListener resultListener, String tag, boolean flag, graph.GraphNode.GraphQLWriter query, graph.QueryResult response) {
        this.callback = resultListener;
        this.tag = tag;
        this.flag = flag;
        this.query = query;
        this.response = response;
    }

    @Override
    public final void onResult(boolean success, Object[] objects) {
        ResultListener resultListener = this.callback;
        String tag = this.tag;
        boolean flag = this.flag;
        graph.GraphNode.GraphQLWriter query = this.query;
        graph.QueryResult response = this.response;
        // The objects array is handed on as received, without copying.
        new Handler(Looper.getMainLooper()).post(new BlogArticlesCallback(success, resultListener, objects, tag, flag, query, response));
    }
}
