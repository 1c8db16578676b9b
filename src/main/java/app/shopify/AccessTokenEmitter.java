/*
 * Handles the customerAccessTokenCreate answer through GraphEmitter's onData and onFailure hooks.
 * onData returns a user error's text, or "" when no token came back. On success it stores the
 * token, passes it to the handler and returns null.
 */
package app.shopify;

import analytics.AppUtils;
import graph.GraphNode;

/** Answer of the login (customerAccessTokenCreate): the token is kept and goes to the handler. */
public final class AccessTokenEmitter extends GraphEmitter<GraphNode.CheckoutPayload> {
    public final ResultCallback handler;

    public AccessTokenEmitter(ResultCallback handler, GraphNode.CheckoutMutation request) {
        super(request, "customerAccessTokenCreate");
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        GraphNode.CustomerAccessTokenNode token = payload.getCustomerAccessToken();
        if (token == null) {
            // "" marks a payload with no token and no user error.
            return "";
        }
        // The token is stored before the handler runs, so the handler can rely on it.
        AppUtils.setAccessToken(token.getAccessToken());
        handler.onComplete(true, token);
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
