/*
 * Kotlin function callback that turns a checkout-update GraphQL result into a ResultCallback
 * answer, with the step chosen at construction selecting shipping-line handling (0) or
 * email-address handling (any other value). Both paths have the same shape: a non-success result
 * answers false with the failure's message, and a success with a.a set answers with the first
 * GraphQL error. Otherwise an empty checkoutUserErrors list stores the returned checkout on the
 * application and answers true, and a non-empty one answers with the first user error's text. On
 * both paths, success handling sits in a try block, so an exception becomes a logged false with no
 * message.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles results of updating the shipping lines or the email address of a checkout. */
public final class CheckoutUpdateCallback implements Function1 {
    /**
     * 0 selects updateShippingLines handling, and every other value selects
     * updateCheckoutEmailAddress handling.
     */
    public final int step;
    public final graph.GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    public CheckoutUpdateCallback(graph.GraphNode.CheckoutMutation query, ResultCallback callback, int step) {
        this.step = step;
        this.mutation = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        graph.QueryResult queryResult;
        graph.GraphNode.CheckoutMutation mutation;
        ResultCallback callback;
        switch (this.step) {
            case 0:
                queryResult = (graph.QueryResult) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    try {
                        if (((graph.QueryResult.QuerySuccess) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            // The message is the a field of the first entry in a.c, cast to
                            // GraphError.
                            callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).a.c.get(0)).a);
                        } else if (((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).y().e("checkoutUserErrors")).isEmpty()) {
                            graph.GraphNode.Basket checkout = (graph.GraphNode.Basket) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).y().e("checkout");
                            // A missing checkout with no user errors still counts as failure. Here
                            // the empty-string answer is sent before the error is logged, the
                            // reverse of the other branches.
                            if (checkout != null) {
                                BelritoApplication.instance.setCheckout(checkout);
                                callback.onResult(true);
                            } else {
                                callback.onResult(false, "");
                                RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            }
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            // Only the first user error's text is forwarded, though the whole
                            // result is passed to the logger.
                            callback.onResult(false, ((graph.GraphNode.CheckoutUserError) ((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).y().e("checkoutUserErrors")).get(0)).n());
                        }
                    } catch (Exception unused) {
                        // Any exception answers false with no message.
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                    // A result that is not a QuerySuccess is cast to Failure, and the message of
                    // its exception is passed on.
                    callback.onResult(false, ((graph.QueryResult.Failure) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
            default:
                queryResult = (graph.QueryResult) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    try {
                        if (((graph.QueryResult.QuerySuccess) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).a.c.get(0)).a);
                        } else if (((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).t().e("checkoutUserErrors")).isEmpty()) {
                            BelritoApplication.instance.setCheckout(((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).t().n());
                            callback.onResult(true);
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                            // As on the shipping path, only the first user error's text is sent
                            // back.
                            callback.onResult(false, ((graph.GraphNode.CheckoutUserError) ((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).t().e("checkoutUserErrors")).get(0)).n());
                        }
                    } catch (Exception unused) {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((graph.QueryResult.Failure) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
