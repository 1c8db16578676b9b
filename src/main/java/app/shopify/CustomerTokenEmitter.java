package app.shopify;

import com.belrito.BelritoApplication;

import graph.GraphNode;

/**
 * Answer of CustomerTokenQuery: kind 0 (token renewed) goes to AccessTokenRenewTask, any other kind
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

    /** A renewal's answer goes to AccessTokenRenewTask on the main thread (MainThreadInvoker kind 0): it keeps the token with its new expiry. */
    @Override
    public kotlin.Unit invoke(graph.QueryResult<GraphNode.CheckoutPayload> result) {
        // Renewals skip GraphEmitter's handling: no onData and no logging in this class; the
        // watcher hears from MainThreadInvoker.
        if (kind == 0) {
            // Needs a non-null request: a null one is replaced by the endpoint name, which this
            // cast rejects.
            new MainThreadInvoker(watcher, (GraphNode.CheckoutMutation) request, 0).invoke(result);
            return kotlin.Unit.INSTANCE;
        }
        return super.invoke(result);
    }

    @Override
    String onData(GraphNode.CheckoutPayload data) {
        GraphNode.MutationPayload payload = data.getData();
        String error = userError(payload);
        if (error != null) {
            return error;
        }
        if (payload.getCheckout() == null) {
            return "";
        }
        BelritoApplication.instance.setCheckout(payload.getCheckout());
        // The watcher hears only success; the checkout itself is stored app-wide first.
        watcher.onResult(true);
        return null;
    }

    @Override
    void onFailure(String message) {
        watcher.onResult(false);
    }
}
