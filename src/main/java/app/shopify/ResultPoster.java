package app.shopify;

import graph.GraphNode;
import graph.QueryResult;
import org.joda.time.DateTime;

/**
 * On the main thread: the customer query's answer after the access token was made, handled as
 * LoginCompletionTask does (session stored, login events sent, callback told).
 */
public final class ResultPoster implements Runnable {
    public final QueryResult response;
    public final QueryResult tokenResult;
    public final GraphNode.GraphQLWriter writer;
    public final ResultCallback callback;
    public final GraphNode.RequestOption[] options;
    /**
     * The token and its expiry are passed through, so the stored session matches the token just
     * made.
     */
    public final String accessToken;
    public final DateTime expiresAt;

    public ResultPoster(QueryResult response, QueryResult tokenResult, GraphNode.GraphQLWriter writer, ResultCallback callback,
                        GraphNode.RequestOption[] options, String accessToken, DateTime expiresAt) {
        this.response = response;
        this.tokenResult = tokenResult;
        this.writer = writer;
        this.callback = callback;
        this.options = options;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    @Override
    public void run() {
        // All of the handling is LoginCompletionTask's. Each run gives it a fresh one-element
        // Customer array, so no runs share it.
        new LoginCompletionTask(response, tokenResult, writer, callback, new GraphNode.Customer[1], accessToken, expiresAt).run();
    }
}
