package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles results of setting the shipping address and of removing a discount code. */
public final class CheckoutMutationCallback implements Function1 {
    /**
     * 0 handles setShippingAddress; any other value handles removeDiscountCode.
     */
    public final int step;
    public final ca.o_2.w7_2 mutation;
    public final ResultCallback callback;

    public CheckoutMutationCallback(ca.o_2.w7_2 query, ResultCallback callback, int step) {
        this.step = step;
        this.mutation = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        ca.b_2 queryResult;
        ca.o_2.w7_2 mutation;
        ResultCallback callback;
        switch (this.step) {
            case 0:
                queryResult = (ca.b_2) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof ca.b_2.b_3) {
                    try {
                        // User errors are checked before the flag, so when a payload has them, the
                        // first one's text wins over other errors.
                        if (!(((ca.b_2.b_3) queryResult).a.b == null || ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x() == null || ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x().o().isEmpty())) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((ca.o_2.q2_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x().o().get(0)).n());
                        } else if (((ca.b_2.b_3) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) queryResult).a.c.get(0)).a);
                        } else if (((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x().o().isEmpty()) {
                            ca.o_2.o2_2 shippingPayload = ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x();
                            // Each detail is stored only when present, keeping earlier values
                            // otherwise.
                            if (shippingPayload.n().B() != null) {
                                BelritoApplication.instance.checkoutState.setPrimaryDetail(shippingPayload.n().B());
                            }
                            if (shippingPayload.n().A() != null) {
                                BelritoApplication.instance.checkoutState.setSecondaryDetail(shippingPayload.n().A());
                            }
                            // Success carries the checkout's w() value to the caller.
                            callback.onResult(true, shippingPayload.n().w());
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((ca.o_2.q2_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).x().o().get(0)).n());
                        }
                    } catch (Exception unused) {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                    callback.onResult(false, ((ca.b_2.a_2) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
            default:
                queryResult = (ca.b_2) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof ca.b_2.b_3) {
                    // A success without a payload is left unanswered.
                    if (((ca.b_2.b_3) queryResult).a.b != null && ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).s() != null) {
                        if (((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).s().e("checkoutUserErrors")).isEmpty()) {
                            BelritoApplication.instance.setCheckout((ca.o_2.l1_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).s().e("checkout"));
                            callback.onResult(true);
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "removeDiscountCode", null);
                            // In this branch user errors and transport failures both give a
                            // failure without a message.
                            callback.onResult(false);
                        }
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "removeDiscountCode", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
        }
    }
}
