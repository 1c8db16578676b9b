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

/**
 * One Function1 type that handles two kinds of result; kind selects how the fields are cast.
 */
public final class GiftCardHandler implements Function1 {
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
                // Kind 0 uses target as the item map, callback as the listener and items as the
                // query, then hands off to the main thread.
                LinkedHashMap itemsByKey = (LinkedHashMap) this.target;
                ResultListener listener = (ResultListener) this.callback;
                ca.GraphNode.GraphQLWriter writer = (ca.GraphNode.GraphQLWriter) this.items;
                (new Handler(Looper.getMainLooper())).post(new GiftCardResultRunnable((ca.QueryResult) p1, itemsByKey, listener, writer));
                return Unit.INSTANCE;
            default:
                ca.GraphNode.CheckoutMutation checkoutMutation = (ca.GraphNode.CheckoutMutation) this.target;
                CheckoutResultCallback resultCallback = (CheckoutResultCallback) this.callback;
                // For the gift card append, items holds the list passed to the gift card model
                // mapping.
                ArrayList date = (ArrayList) this.items;
                ca.QueryResult queryResult = (ca.QueryResult) p1;
                if (queryResult instanceof ca.QueryResult.QuerySuccess) {
                    try {
                        if (((ca.QueryResult.QuerySuccess) queryResult).response.hasErrors) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                            resultCallback.onResult(false, ((fa.ShippingRate) ((ca.QueryResult.QuerySuccess) queryResult).response.errors.get(0)).message);
                        } else if (!((List) ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).isEmpty()) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                            resultCallback.onResult(false, ((ca.GraphNode.ProductEdgeNode) ((List) ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).get(0)).getMessage());
                        } else {
                            ca.GraphNode.CheckoutPayloadData checkoutPayloadData = ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend();

                            // Totals are copied without null checks, unlike the shipping address
                            // update.
                            BelritoApplication.instance.checkout.setTotalPrice(checkoutPayloadData.getCheckout().getTotalPrice());
                            BelritoApplication.instance.checkout.setPaymentDue(checkoutPayloadData.getCheckout().getPaymentDue());

                            fa.ResponseData appliedGiftCards = BelritoApplication.instance.checkout;
                            List<ca.GraphNode.AppliedGiftCard> sm = checkoutPayloadData.getCheckout().getAppliedGiftCards();
                            // The applied gift cards are stored in the shared checkout's response
                            // data so later reads see the new list.
                            appliedGiftCards.responseData.put("appliedGiftCards", sm);

                            ArrayList<model.GiftCardModel> list = analytics.ProductMapper.toGiftCardModels(checkoutPayloadData.getCheckout().getAppliedGiftCards(), date);
                            Realm realm = Realm.getDefaultInstance();
                            // A transaction still open is committed first so that beginTransaction
                            // does not fail.
                            if (realm.isInTransaction()) {
                                realm.commitTransaction();
                            }

                            realm.beginTransaction();

                            for (model.GiftCardModel giftCard : list) {
                                realm.copyToRealmOrUpdate(giftCard);
                            }

                            realm.commitTransaction();
                            resultCallback.onResult(true, ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutGiftCardsAppend());
                        }
                    } catch (Exception e) {
                        RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                        resultCallback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "addGiftCard", null);
                    resultCallback.onResult(false, ((ca.QueryResult.Failure) queryResult).error.getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
