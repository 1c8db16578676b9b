/*
 * Reads the available shipping rates from a checkout node query and reports them, or an error
 * message, through the ResultCallback. Error responses pass on the first GraphQL error's message.
 * A missing or empty rate list passes a localized no-shipping message taken from the context, and
 * exceptions give a failure with no message. Logs use the query held by CheckoutQueryHolder rather
 * than one passed in.
 */
package app.shopify;

import android.content.Context;

import graph.QueryResult;
import graph.GraphNode;
import graphql.GraphError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.belrito.R;

public final class ShippingRatesCallback implements Function1 {
    public final ResultCallback callback;
    public final Context context;

    public ShippingRatesCallback(ResultCallback callback, Context context) { this.callback = callback; this.context = context; }

    @Override
    public final Object invoke(Object input) {
        ResultCallback callback = this.callback;
        Context context = this.context;
        QueryResult result = (QueryResult) input;
        if (result instanceof QueryResult.QuerySuccess) {
            try {
                if (((QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(CheckoutQueryHolder.getQuery(), result, "Shopify", "availableShippingRates", null);
                    // Only the first error is reported. errors.get(0) relies on hasErrors meaning
                    // the list is non-empty, and any exception here lands in the catch below.
                    callback.onComplete(false, ((GraphError) ((QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else {
                    GraphNode.Basket checkout = (GraphNode.Basket) ((GraphNode.ProductList) ((QueryResult.QuerySuccess) result).response.data).getNode();
                    // Each level from the checkout down to the rate list is checked. A checkout
                    // with no rate object, a null list and an empty list all count as no shipping
                    // available.
                    if (checkout != null && checkout.getAvailableShippingRates() != null && checkout.getAvailableShippingRates().getShippingRates() != null && !checkout.getAvailableShippingRates().getShippingRates().isEmpty()) {
                        callback.onComplete(true, checkout.getAvailableShippingRates().getShippingRates());
                    } else {
                        RequestErrorLogger.logRequestError(CheckoutQueryHolder.getQuery(), result, "Shopify", "availableShippingRates", null);
                        callback.onComplete(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                    }
                }
            } catch (Exception e) {
                RequestErrorLogger.logRequestError(CheckoutQueryHolder.getQuery(), result, "Shopify", "availableShippingRates", null);
                callback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(CheckoutQueryHolder.getQuery(), result, "Shopify", "availableShippingRates", null);
            // A failed request reports the underlying error's message instead of the localized
            // text.
            callback.onComplete(false, ((QueryResult.Failure) result).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
