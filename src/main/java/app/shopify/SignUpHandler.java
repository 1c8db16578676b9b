/*
 * Maps the result of a customer sign-up mutation to a ResultCallback. A request failure or a
 * failed envelope is reported with its message. A response without a customer is logged and
 * reported with the first customerUserErrors message when one exists, or with an empty string
 * otherwise. A created customer is reported with its id and then passed to the sign-up tracker.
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

public final class SignUpHandler implements Function1 {
    public final GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object value) {
        GraphNode.CheckoutMutation mutation = this.mutation;
        ResultCallback callback = this.callback;
        QueryResult result = (QueryResult) value;
        if (result instanceof QueryResult.QuerySuccess) {
            try {
                ResponseEnvelope response = ((QueryResult.QuerySuccess) result).response;
                if (response.failed) {
                    RequestErrorLogger.logRequestError(mutation, result, "Shopify", "signUpShopify", null);
                    callback.onResult(false, ((GraphError) ((QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else {
                    GraphNode.CheckoutPayload subResponse = (GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) result).response.data);
                    // Null data or a null sign-up payload is logged and reported as false with an
                    // empty message.
                    if (subResponse != null && subResponse.getSignUpPayload() != null) {
                        GraphNode.Customer customer = (GraphNode.Customer) subResponse.getSignUpPayload().getField("customer");
                        if (customer != null) {
                            // The callback precedes trackSignUp inside the try, so an exception
                            // from tracking also triggers the catch's onResult(false) after
                            // onResult(true).
                            callback.onResult(true, customer.getId());
                            CustomerEventTracker.getInstance().trackSignUp(customer);
                        } else {
                            RequestErrorLogger.logRequestError(mutation, result, "Shopify", "signUpShopify", null);
                            List userErrors = (List) subResponse.getSignUpPayload().getField("customerUserErrors");
                            // A non-null list is read at index 0. The message is forwarded only
                            // when that element and its message are non-null; otherwise the text
                            // sent is empty.
                            if (userErrors != null && userErrors.get(0) != null && ((GraphNode.CustomerUserError) userErrors.get(0)).getMessage() != null) {
                                callback.onResult(false, ((GraphNode.CustomerUserError) userErrors.get(0)).getMessage());
                            } else {
                                callback.onResult(false, "");
                            }
                        }
                    } else {
                        RequestErrorLogger.logRequestError(mutation, result, "Shopify", "signUpShopify", null);
                        callback.onResult(false, "");
                    }

                }
            } catch (Exception e) {
                RequestErrorLogger.logRequestError(mutation, result, "Shopify", "signUpShopify", null);
                callback.onResult(false);
            }
        } else {
            // Anything other than QueryResult.QuerySuccess is cast to QueryResult.Failure, outside
            // the try.
            RequestErrorLogger.logRequestError(mutation, result, "Shopify", "signUpShopify", null);
            callback.onResult(false, ((QueryResult.Failure) result).error.getMessage());
        }

        return Unit.INSTANCE;
    }

    public SignUpHandler(GraphNode.CheckoutMutation mutation, ResultCallback callback) {
        this.mutation = mutation;
        this.callback = callback;
    }
}
