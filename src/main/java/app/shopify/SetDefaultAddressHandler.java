/*
 * Handles the result of a set-default-address mutation and reports to a ResultCallback. The
 * callback gets true with the customer's new default address, or false with the first error
 * message available. Each failure path logs the request under setDefaultAddress before calling
 * back.
 */
package app.shopify;

import java.util.List;

import graph.GraphNode;
import graph.QueryResult;
import graphql.GraphError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetDefaultAddressHandler implements Function1 {
    public final GraphNode.CheckoutMutation context;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object queryResult) {
        GraphNode.CheckoutMutation checkoutMutation = this.context;
        ResultCallback resultCallback = this.callback;
        QueryResult queryResult2 = (QueryResult) queryResult;
        if (queryResult2 instanceof QueryResult.QuerySuccess) {
            // Any exception while reading the payload, such as a null payload or customer, ends in
            // a false result with no message.
            try {
                // GraphQL-level errors take precedence, and only the first error's message is
                // reported.
                if (((QueryResult.QuerySuccess) queryResult2).response.hasErrors) {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult2, "Shopify", "setDefaultAddress", null);
                    resultCallback.onComplete(false, ((GraphError) ((QueryResult.QuerySuccess) queryResult2).response.errors.get(0)).message);
                } else if (((List) ((GraphNode.CheckoutPayload) ((QueryResult.QuerySuccess) queryResult2).response.data).getDefaultAddressPayload().get("customerUserErrors")).isEmpty()) {
                    // On success the callback receives the defaultAddress object read from the
                    // returned customer, not an id.
                    resultCallback.onComplete(true, (GraphNode.Address) ((GraphNode.Customer) ((GraphNode.CheckoutPayload) ((QueryResult.QuerySuccess) queryResult2).response.data).getDefaultAddressPayload().get("customer")).get("defaultAddress"));
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult2, "Shopify", "setDefaultAddress", null);
                    // Only the first user error's message is passed back; this branch runs only
                    // when the list is non-empty.
                    resultCallback.onComplete(false, ((GraphNode.CustomerUserError) ((List) ((GraphNode.CheckoutPayload) ((QueryResult.QuerySuccess) queryResult2).response.data).getDefaultAddressPayload().get("customerUserErrors")).get(0)).getMessage());
                }
            } catch (Exception e) {
                RequestErrorLogger.logRequestError(checkoutMutation, queryResult2, "Shopify", "setDefaultAddress", null);
                resultCallback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, queryResult2, "Shopify", "setDefaultAddress", null);
            // A non-success result is cast to QueryResult.Failure, and its error message is
            // returned.
            resultCallback.onComplete(false, ((QueryResult.Failure) queryResult2).error.getMessage());
        }
        return Unit.INSTANCE;
    }

    public SetDefaultAddressHandler(GraphNode.CheckoutMutation checkoutMutation, ResultCallback resultCallback) {
        this.context = checkoutMutation;
        this.callback = resultCallback;
    }
}
