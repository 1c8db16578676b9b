/*
 * Handles the answer to a query that reloads a checkout by id. A successful response with non-null
 * data and a non-null inner node becomes the application's current checkout, and the callback gets
 * true. Every other case logs the request, calls AppUtils.resetCheckout and reports false, so no
 * stale checkout stays in use. The method always returns Unit.INSTANCE.
 */
package app.shopify;

import analytics.AppUtils;

import com.belrito.BelritoApplication;

import graphql.ResponseData;

import graph.ResponseEnvelope;
import graph.QueryResult;
import graph.GraphNode.Basket;
import graph.GraphNode.GraphQLWriter;
import graph.GraphNode.ProductList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GetCheckoutByIdCallback implements Function1 {
    public final GraphQLWriter checkoutQuery;
    public final ResultCallback callback;

    public GetCheckoutByIdCallback(GraphQLWriter checkoutQuery, ResultCallback callback) {
        this.checkoutQuery = checkoutQuery;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        GraphQLWriter checkoutQuery = this.checkoutQuery;
        ResultCallback callback = this.callback;
        QueryResult result = (QueryResult) p1;
        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            ResponseEnvelope response = success.response;
            // GraphQL errors in an otherwise delivered response count as failure, the same as a
            // network failure.
            if (response.hasErrors) {
                RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "getCheckoutById", null);
                AppUtils.resetCheckout();
                callback.onResult(false);
            } else {
                ResponseData data = response.data;
                // Both the response data and the node inside it must be present. A response
                // without errors but with no checkout is also treated as a failed lookup.
                if (data != null && ((ProductList) data).getData() != null) {
                    // The node is cast to Basket; its type is expected to match the checkout
                    // query.
                    BelritoApplication.instance.setCheckout((Basket) ((ProductList) success.response.data).getData());
                    callback.onResult(true);
                } else {
                    RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "getCheckoutById", null);
                    AppUtils.resetCheckout();
                    callback.onResult(false);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "getCheckoutById", null);
            AppUtils.resetCheckout();
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
