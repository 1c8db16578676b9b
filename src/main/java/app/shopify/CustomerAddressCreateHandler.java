/*
 * Interprets the result of a customer-address creation mutation for a ResultCallback. Request
 * failures, failed envelopes and customerUserErrors are logged under customerAddressCreate and
 * reported as false with the first message. On success the callback receives true with the new
 * address, which is then passed to the customer event tracker.
 */
package app.shopify;

import java.util.List;

import analytics.CustomerEventTracker;
import graph.GraphNode;
import graph.QueryResult;
import graph.ResponseEnvelope;
import graphql.GraphError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressCreateHandler implements Function1 {
    public final GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object value) {
        GraphNode.CheckoutMutation mutation = this.mutation;
        ResultCallback callback = this.callback;
        QueryResult result = (QueryResult) value;
        if (result instanceof QueryResult.QuerySuccess) {
            // The try covers every cast and get(0); any exception is logged with the result and
            // reported as a bare false with no message.
            try {
                ResponseEnvelope response = ((QueryResult.QuerySuccess) result).response;
                if (response.failed) {
                    RequestErrorLogger.logRequestError(mutation, result, "Shopify", "customerAddressCreate", null);
                    callback.onResult(false, ((GraphError) ((QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else if (!((List) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) result).response.data)).getAddressPayload().getField("customerUserErrors")).isEmpty()) {
                    // Reached only when customerUserErrors is non-empty; a null list would already
                    // have thrown in the check above and gone to the catch.
                    RequestErrorLogger.logRequestError(mutation, result, "Shopify", "customerAddressCreate", null);
                    callback.onResult(false, ((GraphNode.CustomerUserError) ((List) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) result).response.data)).getAddressPayload().getField("customerUserErrors")).get(0)).getMessage());
                } else {
                    // The callback runs before tracking, inside the try, so an exception from
                    // trackAddressCreatedEvent makes the catch call onResult(false) after
                    // onResult(true) has already run.
                    callback.onResult(true, (GraphNode.Address) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) result).response.data)).getAddressPayload().getField("customerAddress"));
                    CustomerEventTracker.getInstance().trackAddressCreatedEvent((GraphNode.Address) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) result).response.data)).getAddressPayload().getField("customerAddress"));
                }
            } catch (Exception e) {
                RequestErrorLogger.logRequestError(mutation, result, "Shopify", "customerAddressCreate", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(mutation, result, "Shopify", "customerAddressCreate", null);
            // Any non-success result is taken to be QueryResult.Failure, and this cast lies
            // outside the try.
            callback.onResult(false, ((QueryResult.Failure) result).error.getMessage());
        }

        return Unit.INSTANCE;
    }

    public CustomerAddressCreateHandler(GraphNode.CheckoutMutation mutation, ResultCallback callback) {
        this.mutation = mutation;
        this.callback = callback;
    }
}
