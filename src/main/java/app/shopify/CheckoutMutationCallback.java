/*
 * Kotlin function callback that turns a GraphQL checkout-mutation result into an answer on a
 * ResultCallback, with the step fixed at construction choosing the handling. Step 0 reads the
 * shipping-address payload, copies two optional details into the application's checkout state and
 * answers true with a value from that payload. Any other step reads the discount-removal payload
 * and stores the returned checkout on the application. Each failure path logs the mutation and
 * result under the Shopify label with its operation name before answering false. invoke returns
 * Unit.INSTANCE.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles results of setting the shipping address and of removing a discount code. */
public final class CheckoutMutationCallback implements Function1 {
    /**
     * 0 selects shipping-address handling, and every other value, including negatives, selects
     * discount-code removal.
     */
    public final int step;
    public final graph.GraphNode.CheckoutMutation mutation;
    public final ResultCallback callback;

    public CheckoutMutationCallback(graph.GraphNode.CheckoutMutation query, ResultCallback callback, int step) {
        this.step = step;
        this.mutation = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        graph.QueryResult queryResult;
        graph.GraphNode.CheckoutMutation mutation;
        ResultCallback callback;
        switch (this.step) {
            case 0:
                queryResult = (graph.QueryResult) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    try {
                        // The payload, its x() object and a non-empty o() error list must all be
                        // present for this branch, which answers false with the first error's
                        // text. If the payload or x() is null, control moves on to the later
                        // branches.
                        if (!(((graph.QueryResult.QuerySuccess) queryResult).a.b == null || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x() == null || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x().o().isEmpty())) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x().o().get(0).n());
                        } else if (((graph.QueryResult.QuerySuccess) queryResult).a.a) {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).a.c.get(0)).a);
                        } else if (((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x().o().isEmpty()) {
                            graph.GraphNode.ShippingAddressUpdatePayload shippingPayload = ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x();
                            // Each detail is copied only when it is present, so a null leaves the
                            // stored detail as it was.
                            if (shippingPayload.n().B() != null) {
                                BelritoApplication.instance.checkoutState.setPrimaryDetail(shippingPayload.n().B());
                            }
                            if (shippingPayload.n().A() != null) {
                                BelritoApplication.instance.checkoutState.setSecondaryDetail(shippingPayload.n().A());
                            }
                            // The success answer carries n().w() from the shipping payload.
                            callback.onResult(true, shippingPayload.n().w());
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).x().o().get(0).n());
                        }
                    } catch (Exception unused) {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "setShippingAddress", null);
                    // A result that is not a QuerySuccess is cast to Failure, and the message of
                    // its exception is passed on.
                    callback.onResult(false, ((graph.QueryResult.Failure) queryResult).a.getMessage());
                }
                return Unit.INSTANCE;
            default:
                queryResult = (graph.QueryResult) result;
                mutation = this.mutation;
                callback = this.callback;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    // A success without a payload is answered as a failure.
                    if (((graph.QueryResult.QuerySuccess) queryResult).a.b != null && ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).s() != null) {
                        // s() gives a node read by field name through e, and success needs its
                        // checkoutUserErrors list to be empty. This branch has no try block, so
                        // exceptions from the casts or lookups leave invoke.
                        if (((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).s().e("checkoutUserErrors")).isEmpty()) {
                            // The returned checkout replaces the application's checkout before
                            // success is reported.
                            BelritoApplication.instance.setCheckout((graph.GraphNode.Basket) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).a.b).s().e("checkout"));
                            callback.onResult(true);
                        } else {
                            RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "removeDiscountCode", null);
                            // User errors are logged, but their messages are not passed on, so the
                            // answer is a bare false.
                            callback.onResult(false);
                        }
                    } else {
                        RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "removeDiscountCode", null);
                        callback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(mutation, queryResult, "Shopify", "removeDiscountCode", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
        }
    }
}
