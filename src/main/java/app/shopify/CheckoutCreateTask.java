/*
 * Turns a checkout-creation response into a callback result. A failed request, a failed envelope
 * or a non-empty checkoutUserErrors list is logged with the mutation and reported as false with a
 * message. Otherwise the returned checkout is stored on the application singleton, an
 * initiated-checkout event is tracked and the callback gets true.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import analytics.AnalyticsTracker;
import analytics.AppUtils;
import graph.GraphNode;
import graph.QueryResult;
import graph.ResponseEnvelope;
import graphql.GraphError;

public final class CheckoutCreateTask implements Runnable {

    public final QueryResult response;
    public final GraphNode.CheckoutMutation mutation;
    public final ResultListener callback;

    @Override
    public final void run() {
        QueryResult response = this.response;
        GraphNode.CheckoutMutation mutation = this.mutation;
        ResultListener callback = this.callback;

            if (response instanceof QueryResult.QuerySuccess) {
            // Every step in the try is caught below, casts and list lookups included, so a
            // malformed payload ends as onResult(false, message) rather than escaping run().
            try {
                ResponseEnvelope checkOutCreateResult = ((QueryResult.QuerySuccess) response).response;
                if (checkOutCreateResult.failed) {
                    RequestErrorLogger.logRequestError(mutation, response, "Shopify", "createCheckout", null);
                    // Only the first GraphError's message is passed on; an empty error list would
                    // make get(0) throw into the catch.
                    callback.onResult(false, ((GraphError) ((QueryResult.QuerySuccess) response).response.errors.get(0)).message);
                } else if (!((List) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) response).response.data)).getCheckoutPayload().getField("checkoutUserErrors")).isEmpty()) {
                    RequestErrorLogger.logRequestError(mutation, response, "Shopify", "createCheckout", null);
                    String message = ((GraphNode.CheckoutUserError) ((List) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) response).response.data)).getCheckoutPayload().getField("checkoutUserErrors")).get(0)).getMessage();
                    // User errors are prefixed, so a message 'Email is invalid' arrives as 'UE
                    // Email is invalid', unlike the unprefixed GraphQL error text.
                    callback.onResult(false, "UE " + message);
                } else {
                    GraphNode.Basket basket = ((GraphNode.Basket) ((GraphNode.CheckoutPayload) (((QueryResult.QuerySuccess) response).response.data)).getCheckoutPayload().getField("checkout"));
                    // The checkout is stored before tracking and before the callback, so code
                    // reacting to onResult(true) can already read it from the singleton.
                    BelritoApplication.instance.setCheckout(basket);
                    // Passes the checkout id, the number of line-item edges, the currency code as
                    // text and the line items converted by AppUtils.toPropertyList.
                    AnalyticsTracker.getInstance().trackInitiatedCheckout(basket.getId().value, basket.getLineItems().getEdges().size(), basket.getCurrencyCode().toString(), AppUtils.toPropertyList(basket.getLineItems()));
                    callback.onResult(true);
                }
            } catch (Exception e) {
                RequestErrorLogger.logRequestError(mutation, e.getMessage(), "Shopify", "createCheckout", null);
                callback.onResult(false, e.getMessage());
            }
        } else {
                // Any result other than QuerySuccess is cast to QueryResult.Failure, and its error
                // message is reported.
                RequestErrorLogger.logRequestError(mutation, response, "Shopify", "createCheckout", null);
            callback.onResult(false, ((QueryResult.Failure) response).error.getMessage());
        }
    }

    public CheckoutCreateTask(QueryResult response, GraphNode.CheckoutMutation mutation, ResultListener callback) {
        this.response = response;
        this.mutation = mutation;
        this.callback = callback;
    }
}
