/*
 * Handles two kinds of gift card request results, chosen by kind. Kind 0 posts the raw result to
 * GiftCardResultRunnable on the main thread, together with the keyed items, the listener and the
 * writer. Any other kind handles the result of appending a gift card to the checkout. Errors there
 * are logged and reported with the first message. Success updates the shared checkout's total,
 * payment due and applied gift cards, saves the mapped gift card models in one Realm transaction,
 * and passes the append payload on.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftCardHandler implements Function1 {
    /**
     * Selects the branch in invoke. The runtime types of target, callback and items must match
     * that branch, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object items;

    public GiftCardHandler(final Object target,
                    final Object callback, Object appliedGiftCards, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.items = appliedGiftCards;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0:
                LinkedHashMap itemsByKey = (LinkedHashMap) this.target;
                ResultListener listener = (ResultListener) this.callback;
                graph.GraphNode.GraphQLWriter writer = (graph.GraphNode.GraphQLWriter) this.items;
                (new Handler(Looper.getMainLooper())).post(new GiftCardResultRunnable((graph.QueryResult) p1, itemsByKey, listener, writer));
                return Unit.INSTANCE;
            default:
                graph.GraphNode.CheckoutMutation checkoutMutation = (graph.GraphNode.CheckoutMutation) this.target;
                ResultListener resultCallback = (ResultListener) this.callback;
                ArrayList date = (ArrayList) this.items;
                graph.QueryResult queryResult = (graph.QueryResult) p1;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    try {
                        if (((graph.QueryResult.QuerySuccess) queryResult).response.hasErrors) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                            // GraphQL-level errors are checked first, and only the first error's
                            // message is passed on.
                            resultCallback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).response.errors.get(0)).message);
                        } else if (!((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).isEmpty()) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                            resultCallback.onResult(false, ((graph.GraphNode.CheckoutUserError) ((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).get(0)).getMessage());
                        } else {
                            graph.GraphNode.MutationPayload checkoutPayloadData = ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend();

                            // The shared checkout is updated before saving; if saving below
                            // throws, these updates stay in place while the listener gets false.
                            BelritoApplication.instance.checkout.setTotalPrice(checkoutPayloadData.getCheckout().getTotalPrice());
                            BelritoApplication.instance.checkout.setPaymentDue(checkoutPayloadData.getCheckout().getPaymentDue());

                            graphql.ResponseData appliedGiftCards = BelritoApplication.instance.checkout;
                            List<graph.GraphNode.AppliedGiftCard> sm = checkoutPayloadData.getCheckout().getAppliedGiftCards();
                            // The appliedGiftCards entry in the checkout's response data is
                            // replaced, not merged.
                            appliedGiftCards.responseData.put("appliedGiftCards", sm);

                            // Models are built from the returned gift cards together with the list
                            // held in date.
                            ArrayList<model.GiftCardModel> list = analytics.ProductMapper.toGiftCardModels(checkoutPayloadData.getCheckout().getAppliedGiftCards(), date);
                            Realm realm = Realm.getDefaultInstance();
                            // Any open transaction on this instance is committed first, because
                            // Realm's beginTransaction throws when one is already open.
                            if (realm.isInTransaction()) {
                                realm.commitTransaction();
                            }

                            realm.beginTransaction();

                            for (model.GiftCardModel giftCard : list) {
                                // copyToRealmOrUpdate inserts new cards and overwrites stored ones
                                // that have the same primary key.
                                realm.copyToRealmOrUpdate(giftCard);
                            }

                            realm.commitTransaction();
                            resultCallback.onResult(true, ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend());
                        }
                    } catch (Exception e) {
                        RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                        // An exception reports false with no message.
                        resultCallback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                    // A transport failure reports the message of its error.
                    resultCallback.onResult(false, ((graph.QueryResult.Failure) queryResult).error.getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
