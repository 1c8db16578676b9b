/*
 * Handles the result of applying a discount code to a checkout. Failures and rejected codes are
 * logged with the mutation and reported to the ResultCallback. An accepted code stores the
 * returned checkout on the application and passes it to the callback.
 */
package app.shopify;

import android.app.Activity;

import alerts.DiscountFailedRunnable;
import com.belrito.BelritoApplication;

import graph.QueryResult;
import graph.GraphNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplyDiscountCallback implements Function1 {
    public final GraphNode.CheckoutMutation mutation;
    public final Activity activity;
    public final ResultCallback callback;

    public ApplyDiscountCallback(GraphNode.CheckoutMutation mutation, Activity activity, ResultCallback callback) { this.mutation = mutation; this.activity = activity; this.callback = callback; }

    @Override
    public final Object invoke(Object input) {
        GraphNode.CheckoutMutation mutation = this.mutation;
        Activity activity = this.activity;
        ResultCallback callback = this.callback;
        QueryResult result = (QueryResult) input;
        // Anything that is not a QuerySuccess reaches the else branch and is cast to
        // QueryResult.Failure, so this relies on those two being the only result types.
        if (result instanceof QueryResult.QuerySuccess) {
            try {
                if (((QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                    // Rejections are posted to the UI thread through the activity, while the
                    // success path below calls the callback directly on the current thread.
                    activity.runOnUiThread(new DiscountFailedRunnable(callback, result, 1));
                } else if (((QueryResult.QuerySuccess) result).response.data != null) {
                    // Rejections can come back inside a successful response. A non-empty
                    // checkoutUserErrors list means the code was refused even though the request
                    // itself succeeded.
                    if (!((List) ((GraphNode.CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getDiscountCodePayload().get("checkoutUserErrors")).isEmpty()) {
                        RequestErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                        activity.runOnUiThread(new DiscountErrorRunnable(callback, result));
                    } else {
                        GraphNode.Basket checkout = (GraphNode.Basket) ((GraphNode.CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getDiscountCodePayload().get("checkout");
                        // The application-wide checkout is replaced before the callback fires, so
                        // code run from the callback reads the discounted checkout.
                        BelritoApplication.instance.setCheckout(checkout);
                        callback.onComplete(true, checkout);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the payload, such as a failed cast or a missing map
                // entry, ends in a plain failure with no message.
                RequestErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                callback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
            callback.onComplete(false, ((QueryResult.Failure) result).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
