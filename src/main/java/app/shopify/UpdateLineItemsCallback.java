package app.shopify;

import com.belrito.BelritoApplication;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the result of an updateLineItems checkout mutation and reports it to the listener: true
 * with no extras on success, otherwise false with an "error" flag in a map.
 */
public final class UpdateLineItemsCallback implements Function1 {
    public final ca.o_2.w7_2 mutation;
    public final ResultListener callback;

    public UpdateLineItemsCallback(ca.o_2.w7_2 mutation, ResultListener callback) {
        this.mutation = mutation;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        ca.o_2.w7_2 checkoutMutation = this.mutation;
        ResultListener resultCallback = this.callback;
        ca.b_2 result = (ca.b_2) p1;
        if (result instanceof ca.b_2.b_3) {
            try {
                HashMap<String, Object> hashMap = new HashMap<>();
                // A set flag on the success wrapper means the response carried errors; the map
                // then says "error" true with no message.
                if (((ca.b_2.b_3) result).a.a) {
                    hashMap.put("error", true);
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify ERROR", "updateLineItems", null);
                    resultCallback.onResult(false, hashMap);
                } else {
                    String str = "";
                    // No user errors means the returned checkout replaces the application's
                    // current one before success is reported.
                    if (((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().n().isEmpty()) {
                        ca.o_2.l1_2 basket = (ca.o_2.l1_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().e("checkout");
                        BelritoApplication.instance.setCheckout(basket);
                        resultCallback.onResult(true);
                    } else {
                        RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify USER ERROR", "updateLineItems", null);
                        // User errors set "error" to false so the caller can tell them apart from
                        // request errors and show "message".
                        hashMap.put("error", false);
                        // The message stays empty unless the first user error has one, so a
                        // missing payload or empty error list still yields a map.
                        if (((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w() == null
                                || ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().n() == null
                                || ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().n().size() <= 0
                                || ((ca.o_2.q2_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().n().get(0)).n() == null) {
                        } else {
                            str = ((ca.o_2.q2_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).w().n().get(0)).n();
                        }
                        hashMap.put("message", str);
                        resultCallback.onResult(false, hashMap);
                    }
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify TRY CATCH", "updateLineItems", null);
                resultCallback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateLineItems", null);
            resultCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
