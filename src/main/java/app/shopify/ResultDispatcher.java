/*
 * Dispatches a request result according to kind. Kind 0 handles a checkout shipping address
 * update. Failures and errors there are logged and reported with a message. Success refreshes the
 * shared checkout's payment due and total price when they are present, and reports the available
 * shipping rates. Any other kind posts the result, its writer and its toggle callback to
 * ProductResponseRunnable on the main thread.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function1 {
    public final int kind;
    public final Object target;
    public final Object callback;

    /**
     * target is cast to CheckoutMutation for kind 0 and to GraphQLWriter for any other kind.
     */
    public ResultDispatcher(graphql.GraphQlWriter target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                graph.GraphNode.CheckoutMutation checkoutMutation = (graph.GraphNode.CheckoutMutation) this.target;
                ResultListener resultCallback = (ResultListener) this.callback;
                graph.QueryResult queryResult = (graph.QueryResult) obj;
                if (queryResult instanceof graph.QueryResult.QuerySuccess) {
                    try {
                        if (((graph.QueryResult.QuerySuccess) queryResult).response.hasErrors) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                            // With GraphQL errors, the first user error from the payload is
                            // preferred when one exists. Null data, a null update or an empty user
                            // error list fall back to the first GraphQL error.
                            if (((graph.QueryResult.QuerySuccess) queryResult).response.data == null || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate() == null || ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().isEmpty()) {
                                resultCallback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) queryResult).response.errors.get(0)).message);
                            } else {
                                resultCallback.onResult(false, ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().get(0).getMessage());
                            }
                        } else if (!((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().isEmpty()) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                            resultCallback.onResult(false, ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().get(0).getMessage());
                        } else {
                            graph.GraphNode.ShippingAddressUpdatePayload checkoutPayloadData = ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate();
                            // A null value leaves the stored checkout value as it was.
                            if (checkoutPayloadData.getCheckout().getPaymentDue() != null) {
                                BelritoApplication.instance.checkout.setPaymentDue(checkoutPayloadData.getCheckout().getPaymentDue());
                            }
                            if (checkoutPayloadData.getCheckout().getTotalPrice() != null) {
                                BelritoApplication.instance.checkout.setTotalPrice(checkoutPayloadData.getCheckout().getTotalPrice());
                            }
                            resultCallback.onResult(true, checkoutPayloadData.getCheckout().getAvailableShippingRates());
                        }
                    } catch (Exception e) {
                        RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                        // An exception reports false with no message.
                        resultCallback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                    resultCallback.onResult(false, ((graph.QueryResult.Failure) queryResult).error.getMessage());
                }
                return Unit.INSTANCE;
            default:
                graph.GraphNode.GraphQLWriter graphQLWriter = (graph.GraphNode.GraphQLWriter) this.target;
                analytics.ToggleCallback callback = (analytics.ToggleCallback) this.callback;
                new Handler(Looper.getMainLooper()).post(new ProductResponseRunnable((graph.QueryResult) obj, graphQLWriter, callback));
                return Unit.INSTANCE;
        }
    }
}
