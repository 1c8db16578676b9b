/*
 * Handles the result of an email update mutation. A non-success result, a success with the error
 * flag set, or an exception while reading the payload is logged and reported as false. Otherwise,
 * when the payload holds a checkout, it replaces the application's global checkout, and true is
 * reported.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateEmailCallback implements Function1 {
    public final graph.GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    public UpdateEmailCallback(graph.GraphNode.CheckoutMutation checkoutMutation, ResultCallback resultCallback) {
        this.mutation = checkoutMutation;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        graph.GraphNode.CheckoutMutation checkoutMutation = this.mutation;
        ResultCallback resultCallback = this.callback;
        graph.QueryResult result = (graph.QueryResult) p1;
        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                if (((graph.QueryResult.QuerySuccess) result).a.a) {
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
                    resultCallback.onComplete(false);
                } else {
                    // Each step of the payload chain is null-checked, so a missing payload or
                    // checkout still reports true and only skips replacing the checkout.
                    if (((graph.QueryResult.QuerySuccess) result).a.b != null && ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).t() != null && ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).t().n() != null) {
                        // The global checkout is replaced before the callback runs, so code
                        // reacting to true sees the updated checkout.
                        BelritoApplication.instance.setCheckout(((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).t().n());
                    }
                    resultCallback.onComplete(true);
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
                resultCallback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
            // Unlike the address update, a failure here carries no message, only false.
            resultCallback.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}
