/*
 * Handles the result of a line-item update mutation and reports it to a ResultListener. A
 * request-level error reports false with a map whose error is true. User errors report false with
 * error set to false and the first error's message. Success stores the returned checkout globally
 * and reports a bare true. A non-success result or an exception reports a bare false. Each path
 * logs under its own category string, so log entries show which path was taken.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateLineItemsCallback implements Function1 {
    public final graph.GraphNode.CheckoutMutation mutation;
    public final ResultListener callback;

    public UpdateLineItemsCallback(graph.GraphNode.CheckoutMutation mutation, ResultListener callback) {
        this.mutation = mutation;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        graph.GraphNode.CheckoutMutation checkoutMutation = this.mutation;
        ResultListener resultCallback = this.callback;
        graph.QueryResult result = (graph.QueryResult) p1;
        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                // The map is passed only on the two error paths; its error key is true for a
                // request-level error and false for user errors, so receivers can tell them apart.
                HashMap<String, Object> hashMap = new HashMap<>();
                if (((graph.QueryResult.QuerySuccess) result).a.a) {
                    hashMap.put("error", true);
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify ERROR", "updateLineItems", null);
                    resultCallback.onResult(false, hashMap);
                } else {
                    String str = "";
                    // The list from w().n() is read as the user errors, and an empty list means
                    // success; a null list makes isEmpty throw, and the catch then reports a bare
                    // false.
                    if (((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().n().isEmpty()) {
                        graph.GraphNode.Basket basket = (graph.GraphNode.Basket) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().e("checkout");
                        // The checkout read from the payload replaces the global one before true
                        // is reported, so receivers see the updated checkout.
                        BelritoApplication.instance.setCheckout(basket);
                        resultCallback.onResult(true);
                    } else {
                        RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify USER ERROR", "updateLineItems", null);
                        hashMap.put("error", false);
                        // Any null along this chain, or a first error whose message is null,
                        // leaves the message as the empty string; otherwise the first user error's
                        // text is used.
                        if (((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w() == null
                                || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().n() == null
                                || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().n().size() <= 0
                                || ((graph.GraphNode.CheckoutUserError) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().n().get(0)).n() == null) {
                        } else {
                            str = ((graph.GraphNode.CheckoutUserError) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).w().n().get(0)).n();
                        }
                        // The message key is always set on this path, even when no text was found.
                        hashMap.put("message", str);
                        resultCallback.onResult(false, hashMap);
                    }
                }
            } catch (Exception unused) {
                // An exception here reports false with no map, so receivers get neither the error
                // key nor a message.
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify TRY CATCH", "updateLineItems", null);
                resultCallback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateLineItems", null);
            resultCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
