package app.shopify;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import graph.GraphNode;

/**
 * Answer of CustomerTokenQuery: kind 0 (token renewed) keeps the renewed token, any other kind
 * (customer associated) keeps the returned checkout. The watcher hears only success or failure.
 */
public final class CustomerTokenEmitter extends GraphEmitter<GraphNode.CheckoutPayload> {
    public final ResultListener watcher;
    public final int kind;

    public CustomerTokenEmitter(ResultListener watcher, GraphNode.CheckoutMutation request, int kind) {
        super(request, kind == 0 ? "customerAccessTokenRenew" : "checkoutCustomerAssociateV2");
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        if (kind == 0) {
            GraphNode.CustomerAccessTokenNode token = payload.getCustomerAccessToken();
            if (token == null) {
                return "";
            }
            AppUtils.setAccessToken(token.getAccessToken());
        } else {
            if (payload.getCheckout() == null) {
                return "";
            }
            BelritoApplication.instance.setCheckout(payload.getCheckout());
        }
        watcher.onResult(true);
        return null;
    }

    @Override
    void onFailure(String message) {
        watcher.onResult(false);
    }
}
