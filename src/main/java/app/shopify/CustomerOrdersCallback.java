/*
 * Kotlin function callback for a customer-orders GraphQL query. A success with a.a unset answers
 * true with the orders connection, read by name from the response. Error results are logged under
 * getCustomerOrders and answered false. invoke returns Unit.INSTANCE.
 */
package app.shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerOrdersCallback implements Function1 {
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
                    RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
                    callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).a.c.get(0)).a);
                } else {
                    // The payload is cast to ProductList, and o().e("orders") gives the OrderList.
                    // A wrong type or a null here throws and falls to the catch.
                    callback.onResult(true, (graph.GraphNode.OrderList) ((graph.GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) queryResult).a.b).o().e("orders"));
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
            // A result that is not a QuerySuccess is cast to Failure, and the message of its
            // exception is forwarded.
            callback.onResult(false, ((graph.QueryResult.Failure) queryResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public CustomerOrdersCallback(graph.GraphNode.GraphQLWriter query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
