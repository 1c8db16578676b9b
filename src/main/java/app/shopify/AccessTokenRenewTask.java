/*
 * Handles the response to a customer access-token renewal mutation and reports the outcome to a
 * ResultListener. A successful response with a renewal payload has its new token and expiry
 * written to the default Realm before the listener gets true. GraphQL errors, a missing payload, a
 * non-success result and any exception while reading or saving are all reported as false. Only the
 * non-success branch logs the request, using the mutation builder held in the task.
 */
package app.shopify;

import analytics.ProductRepository;

import org.joda.time.DateTime;

public final class AccessTokenRenewTask implements Runnable {
    public final graph.QueryResult result;
    public final ResultListener callback;
    public final graph.GraphNode.CheckoutMutation queryBuilder;

    @Override
    public final void run() {
        graph.QueryResult result = this.result;
        ResultListener listener = this.callback;
        graph.GraphNode.CheckoutMutation client = this.queryBuilder;
        // Only a QuerySuccess carries a response to read; any other QueryResult goes to the
        // logging branch.
        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                // A response with errors is reported as false at once, without reading its data or
                // logging it.
                if (((graph.QueryResult.QuerySuccess) result).response.hasErrors) {
                    listener.onResult(false);
                } else {
                    if (((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data) != null) {
                        // The payload is looked up under the mutation's field name; when it is
                        // absent the renewal counts as failed.
                        graph.GraphNode.MutationPayload renewPayload = (graph.GraphNode.MutationPayload) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).get("customerAccessTokenRenew");
                        if (renewPayload != null) {
                            // The token string and the expiresAt DateTime, converted to a
                            // java.util.Date, are saved together, so the stored expiry always
                            // belongs to the stored token.
                            ProductRepository.saveAccessToken(io.realm.Realm.getDefaultInstance(), ((graph.GraphNode.CustomerAccessTokenNode) renewPayload.get("customerAccessToken")).getAccessToken(), ((DateTime) ((graph.GraphNode.CustomerAccessTokenNode) renewPayload.get("customerAccessToken")).get("expiresAt")).toDate());
                            listener.onResult(true);
                        } else {
                            listener.onResult(false);
                        }
                    }
                }
            } catch (Exception ignore) {
                // An exception while parsing or saving is reported as failure.
                listener.onResult(false);
            }
        } else {
            // The request is logged under the label "accessTokenRenew" with no token argument
            // before the failure is reported.
            RequestErrorLogger.logRequestError(client, result, "Shopify", "accessTokenRenew", null);
            listener.onResult(false);
        }
    }

    public AccessTokenRenewTask(graph.QueryResult result, ResultListener callback, graph.GraphNode.CheckoutMutation queryBuilder) {
        this.result = result;
        this.callback = callback;
        this.queryBuilder = queryBuilder;
    }
}
