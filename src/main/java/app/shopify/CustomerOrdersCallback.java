package app.shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a customer-orders query result into a callback answer; every path ends in exactly one
 * onResult call.
 */
public final class CustomerOrdersCallback implements Function1 {
    public final ca.o_2.ga_2 query;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object result) {
        ca.b_2 queryResult = (ca.b_2) result;
        ca.o_2.ga_2 query = this.query;
        ResultCallback callback = this.callback;
        if (queryResult instanceof ca.b_2.b_3) {
            try {
                // A flag on a result that arrived counts as failure; the first listed error's text
                // is passed on.
                if (((ca.b_2.b_3) queryResult).a.a) {
                    RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
                    callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) queryResult).a.c.get(0)).a);
                } else {
                    // Passes the orders connection from the customer object, which must be present
                    // or the catch handles it.
                    callback.onResult(true, (ca.o_2.d8_2) ((ca.o_2.fa_2) ((ca.b_2.b_3) queryResult).a.b).o().e("orders"));
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getCustomerOrders", null);
            callback.onResult(false, ((ca.b_2.a_2) queryResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public CustomerOrdersCallback(ca.o_2.ga_2 query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
