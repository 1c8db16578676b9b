/*
 * Kotlin function callback for a shipping-countries GraphQL query. On success it answers true with
 * the shop object, read by name from the response. Otherwise it logs the query and result under
 * getShippingCountries and answers false. invoke returns Unit.INSTANCE.
 */
package app.shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShippingCountriesCallback implements Function1 {
    public final graph.GraphNode.GraphQLWriter query;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object result) {
        graph.QueryResult queryResult = (graph.QueryResult) result;
        graph.GraphNode.GraphQLWriter query = this.query;
        ResultCallback callback = this.callback;
        if (queryResult instanceof graph.QueryResult.QuerySuccess) {
            try {
                // When a.a is set, the a field of the first entry in a.c, cast to GraphError,
                // supplies the message.
                if (((graph.QueryResult.QuerySuccess) queryResult).a.a) {
                    RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
                    callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).a.c.get(0)).a);
                } else {
                    // The payload is cast to ProductList and its shop field is read through e. A
                    // null payload or a wrong type throws and is caught below.
                    callback.onResult(true, (graph.GraphNode.Shop) ((graph.GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) queryResult).a.b).e("shop"));
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
            // A result that is not a QuerySuccess is cast to Failure, and the message of its
            // exception is forwarded.
            callback.onResult(false, ((graph.QueryResult.Failure) queryResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ShippingCountriesCallback(graph.GraphNode.GraphQLWriter query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
