package app.shopify;

import analytics.ProductRepository;

import com.belrito.BelritoApplication;

import graphql.CheckoutIdWrapper;
import graphql.ShippingRate;

import storefront.QueryResult;
import storefront.model.Basket;
import storefront.model.CheckoutMutation;
import storefront.model.CheckoutPayload;
import storefront.model.UserError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the remove-gift-card mutation result, updating local state only when the server reports
 * no user errors.
 */
public final class RemoveGiftCardCallback implements Function1 {
    public final CheckoutMutation checkoutQuery;
    public final ResultCallback callback;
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
                    // On GraphQL errors the message passed on is the handle of the first entry in
                    // the response's shipping rates.
                    callback.onResult(false, ((ShippingRate) ((QueryResult.QuerySuccess) result).response.shippingRates.get(0)).handle);
                } else if (((List) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkoutUserErrors")).isEmpty()) {
                    // The applied gift card is dropped locally before the new checkout is stored,
                    // so both reflect the removal before the callback runs.
                    ProductRepository.removeAppliedGiftCard(activity.value);
                    BelritoApplication.instance.setCheckout((Basket) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkout"));
                    callback.onResult(true);
                } else {
                    RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
                    callback.onResult(false, ((UserError) ((List) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkoutUserErrors")).get(0)).getMessage());
                }
            } else {
                RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
                callback.onResult(false, ((QueryResult.Failure) result).exception.getMessage());
            }
        } catch (Exception ignored) {
            RequestErrorLogger.logRequestError(checkoutQuery, result, "Shopify", "removeGiftCard", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
