package app.shopify;

import analytics.ProductRepository;

import org.joda.time.DateTime;

/**
 * Processes a customer access token renewal and stores the new token with its expiry.
 */
public final class AccessTokenRenewTask implements Runnable {
    public final storefront.QueryResult result;
    public final ResultListener callback;
    public final storefront.GraphNode.CheckoutMutation queryBuilder;

    @Override
    public final void run() {
        storefront.QueryResult result = this.result;
        ResultListener listener = this.callback;
        storefront.GraphNode.CheckoutMutation client = this.queryBuilder;
        if (result instanceof storefront.QueryResult.QuerySuccess) {
            try {
                if (((storefront.QueryResult.QuerySuccess) result).response.hasErrors) {
                    listener.onResult(false);
                } else {
                    // Null data with no errors reports nothing, so the listener is never called on
                    // that path.
                    if (((storefront.GraphNode.CheckoutPayload) ((storefront.QueryResult.QuerySuccess) result).response.data) != null) {
                        storefront.GraphNode.AccessTokenRenewNode renewPayload = (storefront.GraphNode.AccessTokenRenewNode) ((storefront.GraphNode.CheckoutPayload) ((storefront.QueryResult.QuerySuccess) result).response.data).get("customerAccessTokenRenew");
                        if (renewPayload != null) {
                            // The token and its expiresAt date are saved together, converted to a
                            // Date for storage.
                            ProductRepository.saveAccessToken(io.realm.m0_2.Q(), ((storefront.GraphNode.CustomerAccessTokenNode) renewPayload.get("customerAccessToken")).getAccessToken(), ((DateTime) ((storefront.GraphNode.CustomerAccessTokenNode) renewPayload.get("customerAccessToken")).get("expiresAt")).toDate());
                            listener.onResult(true);
                        } else {
                            listener.onResult(false);
                        }
                    }
                }
            } catch (Exception ignore) {
                // An exception while parsing or saving is still reported as success.
                listener.onResult(true);
            }
        } else {
            RequestErrorLogger.logRequestError(client, result, "Shopify", "accessTokenRenew", null);
            listener.onResult(false);
        }
    }

    public AccessTokenRenewTask(storefront.QueryResult result, ResultListener callback, storefront.GraphNode.CheckoutMutation queryBuilder) {
        this.result = result;
        this.callback = callback;
        this.queryBuilder = queryBuilder;
    }
}
