/*
 * Kotlin predicate over a query result that returns the negation of the basket's ready field. Any
 * exception while reading that field reports false to the callback and returns false. Such
 * exceptions include a failed query, a wrong payload type or a missing value.
 */
package app.shopify;

import graph.GraphNode;
import graph.ResponseEnvelope;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.jvm.functions.Function1;

public final class ReadyCheckFunction implements Function1 {
    public final ResultCallback callback;

    @Override
    public final Object invoke(final Object target) {
        boolean ready;

        final QueryResult result = (QueryResult) target;

        try {
            final ResponseEnvelope data = ((QueryResult.QuerySuccess) result).data;

            final GraphNode.ProductList products = (GraphNode.ProductList) data.payload;

            final GraphNode.Basket basket = (GraphNode.Basket) products.getData();

            final ResponseData checkoutFields = basket;

            // Example: ready true returns false and ready false returns true; the callback is
            // called only on the exception path.
            ready = !(boolean) checkoutFields.get("ready");
        } catch (Exception exception) {
            this.callback.onResult(false);

            ready = false;
        }

        return ready;
    }

    public ReadyCheckFunction(final ResultCallback callback) {
        this.callback = callback;
    }
}
