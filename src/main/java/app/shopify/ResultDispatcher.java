package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 type that handles two kinds of result; kind selects the branch and how target and
 * callback are cast.
 */
public final class ResultDispatcher implements Function1 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ResultDispatcher(fa.GraphQlWriter target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 handles the shipping address update mutation result.
                ca.GraphNode.CheckoutMutation checkoutMutation = (ca.GraphNode.CheckoutMutation) this.target;
                CheckoutResultCallback resultCallback = (CheckoutResultCallback) this.callback;
                ca.QueryResult queryResult = (ca.QueryResult) obj;
                if (queryResult instanceof ca.QueryResult.QuerySuccess) {
                    try {
                        if (((ca.QueryResult.QuerySuccess) queryResult).response.hasErrors) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                            // When data or its user errors are missing, the first GraphQL error
                            // message is reported; otherwise the first user error is reported.
                            if (((ca.QueryResult.QuerySuccess) queryResult).response.data == null || ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate() == null || ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().isEmpty()) {
                                resultCallback.onResult(false, ((fa.ShippingRate) ((ca.QueryResult.QuerySuccess) queryResult).response.errors.get(0)).message);
                            } else {
                                resultCallback.onResult(false, ((ca.GraphNode.ProductEdgeNode) ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().get(0)).getMessage());
                            }
                        } else if (!((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().isEmpty()) {
                            RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                            resultCallback.onResult(false, ((ca.GraphNode.ProductEdgeNode) ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate().getCheckoutUserErrors().get(0)).getMessage());
                        } else {
                            ca.GraphNode.ShippingAddressUpdatePayload checkoutPayloadData = ((ca.GraphNode.CheckoutPayload) ((ca.QueryResult.QuerySuccess) queryResult).response.data).getCheckoutShippingAddressUpdate();
                            // Only non-null totals are copied, so the stored checkout keeps its
                            // earlier values otherwise.
                            if (checkoutPayloadData.getCheckout().getPaymentDue() != null) {
                                BelritoApplication.instance.checkout.setPaymentDue(checkoutPayloadData.getCheckout().getPaymentDue());
                            }
                            if (checkoutPayloadData.getCheckout().getTotalPrice() != null) {
                                BelritoApplication.instance.checkout.setTotalPrice(checkoutPayloadData.getCheckout().getTotalPrice());
                            }
                            // On success the callback gets the available shipping rates.
                            resultCallback.onResult(true, checkoutPayloadData.getCheckout().getAvailableShippingRates());
                        }
                    } catch (Exception e) {
                        // Any unexpected shape in the response, such as null data, ends up here as
                        // a plain failure with no message.
                        RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                        resultCallback.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(checkoutMutation, queryResult, "Shopify", "updateShippingAddress", null);
                    resultCallback.onResult(false, ((ca.QueryResult.Failure) queryResult).error.getMessage());
                }
                return Unit.INSTANCE;
            default:
                ca.GraphNode.GraphQLWriter graphQLWriter = (ca.GraphNode.GraphQLWriter) this.target;
                analytics.ToggleCallback callback = (analytics.ToggleCallback) this.callback;
                // Other kinds hand the result to the main thread.
                new Handler(Looper.getMainLooper()).post(new ResultDispatchRunnable((ca.QueryResult) obj, graphQLWriter, callback));
                return Unit.INSTANCE;
        }
    }
}
