package app.shopify;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles an updateEmail mutation result; success needs only an error-free response.
 */
public final class UpdateEmailCallback implements Function1 {
    public final ca.o_2.w7_2 mutation;
    public final ResultCallback callback;

    public UpdateEmailCallback(ca.o_2.w7_2 checkoutMutation, ResultCallback resultCallback) {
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
                    RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
                    resultCallback.onComplete(false);
                } else {
                    // The stored checkout is replaced only when the payload, its field and the
                    // checkout inside are all present; otherwise success is still reported and the
                    // old checkout kept.
                    if (((ca.b_2.b_3) result).a.b != null && ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).t() != null && ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).t().n() != null) {
                        BelritoApplication.instance.setCheckout(((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).t().n());
                    }
                    resultCallback.onComplete(true);
                }
            } catch (Exception unused) {
                RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
                resultCallback.onComplete(false);
            }
        } else {
            RequestErrorLogger.logRequestError(checkoutMutation, result, "Shopify", "updateEmail", null);
            resultCallback.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}
