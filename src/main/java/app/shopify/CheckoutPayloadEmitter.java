/*
 * Base for checkout mutation answers, where each subclass supplies the endpoint name. A user
 * error's text or "" for a missing checkout is returned. Otherwise the checkout replaces the app's
 * and the handler hears true with it.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import graph.GraphNode;

/** A checkout mutation's answer: the returned checkout becomes the app's and goes to the handler. */
abstract class CheckoutPayloadEmitter extends GraphEmitter<GraphNode.CheckoutPayload> {
    final ResultCallback handler;

    CheckoutPayloadEmitter(Object request, String endpoint, ResultCallback handler) {
        super(request, endpoint);
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        GraphNode.Basket checkout = payload.getCheckout();
        if (checkout == null) {
            return "";
        }
        // The app's checkout is replaced before the handler runs, so the handler already sees the
        // new one.
        BelritoApplication.instance.setCheckout(checkout);
        handler.onComplete(true, checkout);
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
