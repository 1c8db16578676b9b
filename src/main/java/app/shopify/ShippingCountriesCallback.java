package app.shopify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a shipping-countries query result into a callback answer; every path ends in exactly one
 * onResult call.
 */
public final class ShippingCountriesCallback implements Function1 {
    public final ca.o_2.ga_2 query;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object result) {
        ca.b_2 queryResult = (ca.b_2) result;
        ca.o_2.ga_2 query = this.query;
        ResultCallback callback = this.callback;
        if (queryResult instanceof ca.b_2.b_3) {
            try {
                // A flag set on a result that arrived still counts as failure; the first listed
                // error's text is passed on.
                if (((ca.b_2.b_3) queryResult).a.a) {
                    RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
                    callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) queryResult).a.c.get(0)).a);
                } else {
                    callback.onResult(true, (ca.o_2.qb_2) ((ca.o_2.fa_2) ((ca.b_2.b_3) queryResult).a.b).e("shop"));
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, queryResult, "Shopify", "getShippingCountries", null);
            // Anything that is not b_3 is assumed to be a_2; another subtype would throw here.
            callback.onResult(false, ((ca.b_2.a_2) queryResult).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ShippingCountriesCallback(ca.o_2.ga_2 query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
