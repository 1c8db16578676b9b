/*
 * Handles the response to the customer update mutation and reports it through a ResultCallback.
 * GraphQL errors and customer user errors are each logged and reported as false with the first
 * error's message. On success, the returned customer's id, names, email and phone are saved
 * through AppUtils before true is reported. An exception while reading the response is logged and
 * reported as false without a message, and a non-success result is reported with its error's
 * message.
 */
package app.shopify;

import analytics.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateCustomerHandler implements Function1 {
    public final graph.GraphNode.CheckoutMutation queryBuilder;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object result) {
        graph.GraphNode.CheckoutMutation query = this.queryBuilder;
        ResultCallback callback = this.callback;

        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                // Top-level GraphQL errors are checked before any payload field is read.
                if (((graph.QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "updateCustomer", null);
                    // Only the first error's message is passed on, and an empty error list throws
                    // into the catch below.
                    callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else {
                    // With null data and no errors, nothing is logged and the callback is not
                    // called.
                    if (((graph.QueryResult.QuerySuccess) result).response.data != null) {
                        // Check errors
                        if (!((List) ((graph.GraphNode.MutationPayload) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).get("customerUpdate")).get("customerUserErrors")).isEmpty()) {
                            RequestErrorLogger.logRequestError(query, result, "Shopify", "updateCustomer", null);
                            callback.onResult(false, ((graph.GraphNode.CustomerUserError) ((List) ((graph.GraphNode.MutationPayload) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).get("customerUpdate")).get("customerUserErrors")).get(0)).getMessage());
                        } else {
                            // Success path
                            graph.GraphNode.Customer customer = (graph.GraphNode.Customer) ((graph.GraphNode.MutationPayload) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).get("customerUpdate")).get("customer");
                            // The fields are saved before the callback runs, so a caller reacting
                            // to true can already read the new values.
                            AppUtils.saveCustomer(
                                    customer.getId().value,
                                    customer.getFirstName(),
                                    customer.getLastName(),
                                    customer.getEmail(),
                                    customer.getPhone()
                            );

                            logging.ResponseLog.tag("response").log("success");

                            callback.onResult(true);
                        }
                    }
                }
            } catch (Exception e) {
                // A missing customerUpdate payload or customer ends up here, as a null
                // dereference.
                RequestErrorLogger.logRequestError(query, result, "Shopify", "updateCustomer", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "updateCustomer", null);
            // The result is cast to Failure here, so any non-success result must be a Failure.
            callback.onResult(false, ((graph.QueryResult.Failure) result).error.getMessage());
        }
        return Unit.INSTANCE;
    }

    public UpdateCustomerHandler(graph.GraphNode.CheckoutMutation queryBuilder, ResultCallback callback) {
        this.queryBuilder = queryBuilder;
        this.callback = callback;
    }
}
