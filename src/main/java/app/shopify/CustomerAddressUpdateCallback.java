package app.shopify;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a customerAddressUpdate result and passes the updated address or an error message to the
 * callback.
 */
public final class CustomerAddressUpdateCallback implements Function1 {
    public final ca.o_2.w7_2 mutation;
    public final ResultCallback callback;

    public CustomerAddressUpdateCallback(ca.o_2.w7_2 checkoutMutation, ResultCallback resultCallback) {
        this.mutation = checkoutMutation;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        ca.o_2.w7_2 checkoutMutation = this.mutation;
        ResultCallback resultCallback = this.callback;
        ca.b_2 result = (ca.b_2) p1;
        if (result instanceof ca.b_2.b_3) {
            try {
                if (((ca.b_2.b_3) result).a.a) {
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                    // On a response error, the message of the first listed error goes with the
                    // failure; an empty list throws and ends in the catch.
                    resultCallback.onComplete(false, ((fa.d_2) ((ca.b_2.b_3) result).a.c.get(0)).a);
                } else if (((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).B().e("customerUserErrors")).isEmpty()) {
                    resultCallback.onComplete(true, (ca.o_2.g6_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).B().e("customerAddress"));
                } else {
                    // Only the first user error's message is reported.
                    resultCallback.onComplete(false, ((ca.o_2.o4_2) ((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).B().e("customerUserErrors")).get(0)).n());
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
                resultCallback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "customerAddressUpdate", null);
            // Any response that is not a success is cast to the failure type so its exception
            // message can go to the callback.
            resultCallback.onComplete(false, ((ca.b_2.a_2) result).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
