/*
 * Turns the result of a customer address update mutation into a call on a ResultCallback. invoke
 * takes a QueryResult and checks it in order: a non-success result, or a success whose payload
 * error flag is set, is logged and reported as false with a message. A success with an empty
 * customerUserErrors list reports true with the returned address. Otherwise it reports false with
 * the first user error's message. Any exception thrown while unpacking the payload is logged and
 * reported as a bare false, and invoke returns Unit as a Kotlin Function1 needs.
 */
package app.shopify;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressUpdateCallback implements Function1 {
    public final graph.GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    public CustomerAddressUpdateCallback(graph.GraphNode.CheckoutMutation checkoutMutation, ResultCallback resultCallback) {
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
                // When the error flag a.a is set, the first element of a.c is read as a GraphError
                // and its field a becomes the message; an empty list makes get(0) throw, which the
                // catch turns into a bare false.
                if (((graph.QueryResult.QuerySuccess) result).a.a) {
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                    resultCallback.onComplete(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) result).a.c.get(0)).a);
                } else if (((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).B().e("customerUserErrors")).isEmpty()) {
                    resultCallback.onComplete(true, (graph.GraphNode.Address) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).B().e("customerAddress"));
                } else {
                    // Only the first user error's text is reported, even when the list holds
                    // several.
                    resultCallback.onComplete(false, ((graph.GraphNode.CustomerUserError) ((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).a.b).B().e("customerUserErrors")).get(0)).n());
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                resultCallback.onComplete(false);
            }
        } else {
            // Anything that is not a QuerySuccess is cast to Failure, and the message of its
            // exception becomes the reported text.
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
            resultCallback.onComplete(false, ((graph.QueryResult.Failure) result).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
