package app.shopify;

import analytics.ProductRepository;

import com.belrito.BelritoApplication;

import graphql.CheckoutIdWrapper;
import graphql.GraphError;

import graph.QueryResult;
import graph.GraphNode.Basket;
import graph.GraphNode.CheckoutMutation;
import graph.GraphNode.CheckoutPayload;
import graph.GraphNode.CheckoutUserError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the answer to the mutation that removes a gift card from the checkout. Success requires
 * a delivered response without GraphQL errors and with an empty checkoutUserErrors list. Then the
 * gift card id is removed from local storage, the returned checkout becomes the current one, and
 * the callback gets true. Each failure is logged and reports false, with a message when one is
 * found. Any exception while reading the response is caught and reported as false without a
 * message.
 */
public final class RemoveGiftCardCallback implements Function1 {
    public final CheckoutMutation checkoutQuery;
    public final ResultCallback callback;
    /**
     * Despite its name, this holds the id wrapper of the applied gift card to remove.
     */
    public final CheckoutIdWrapper activity;

    public RemoveGiftCardCallback(CheckoutMutation checkoutQuery, ResultCallback callback, CheckoutIdWrapper activity) {
        this.checkoutQuery = checkoutQuery;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        CheckoutMutation checkoutQuery = this.checkoutQuery;
        ResultCallback callback = this.callback;
        CheckoutIdWrapper activity = this.activity;
        QueryResult result = (QueryResult) p1;
        try {
            if (result instanceof QueryResult.QuerySuccess) {
                if (((QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
                    // On GraphQL errors the message passed on is the message of the first entry in
                    // the response's errors.
                    callback.onResult(false, ((GraphError) ((QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else if (((List) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkoutUserErrors")).isEmpty()) {
                    // The local record is removed only after the server confirms the removal, so
                    // both stay in sync.
                    ProductRepository.removeAppliedGiftCard(activity.value);
                    // The checkout returned by the mutation replaces the current one, so totals
                    // reflect the removed card.
                    BelritoApplication.instance.setCheckout((Basket) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkout"));
                    callback.onResult(true);
                } else {
                    RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
                    // With user errors present, only the first error's message reaches the
                    // callback.
                    callback.onResult(false, ((CheckoutUserError) ((List) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkoutUserErrors")).get(0)).getMessage());
                }
            } else {
                RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
                // For a non-success result, the message comes from the failure's exception.
                callback.onResult(false, ((QueryResult.Failure) result).exception.getMessage());
            }
        } catch (Exception ignored) {
            // This also covers a failed cast or an empty errors list in the branches above, so the
            // callback always gets an answer.
            RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
