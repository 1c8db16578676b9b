package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles results of updating the shipping lines or the email address of a checkout. */
public final class CheckoutUpdateCallback implements Function1 {
    /**
     * 0 handles updateShippingLines; any other value handles updateCheckoutEmailAddress.
     */
    public final int step;
    public final ca.o_2.w7_2 mutation;
    public final ResultCallback callback;

    public CheckoutUpdateCallback(ca.o_2.w7_2 query, ResultCallback callback, int step) {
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
                        // A flag on a returned result means failure; the first error's text is
                        // reported.
                        if (((ca.b_2.b_3) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) queryResult).a.c.get(0)).a);
                        } else if (((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).y().e("checkoutUserErrors")).isEmpty()) {
                            ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).y().e("checkout");
                            // A success without a checkout is still failure, answered with an
                            // empty message before logging.
                            if (checkout != null) {
                                // The stored checkout is replaced before the caller learns of
                                // success.
                                BelritoApplication.instance.setCheckout(checkout);
                                callback.onResult(true);
                            } else {
                                callback.onResult(false, "");
                                RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            }
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((ca.o_2.q2_2) ((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).y().e("checkoutUserErrors")).get(0)).n());
                        }
                    } catch (Exception unused) {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateShippingLines", null);
                    // Non-b_3 results are assumed to be a_2 and carry an exception message.
                    callback.onResult(false, ((ca.b_2.a_2) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
            default:
                queryResult = (ca.b_2) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof ca.b_2.b_3) {
                    try {
                        if (((ca.b_2.b_3) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) queryResult).a.c.get(0)).a);
                        } else if (((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).t().e("checkoutUserErrors")).isEmpty()) {
                            // Unlike the shipping branch, a null checkout is stored without a
                            // check.
                            BelritoApplication.instance.setCheckout(((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).t().n());
                            callback.onResult(true);
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((ca.o_2.q2_2) ((List) ((ca.o_2.v7_2) ((ca.b_2.b_3) queryResult).a.b).t().e("checkoutUserErrors")).get(0)).n());
                        }
                    } catch (Exception unused) {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((ca.b_2.a_2) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
