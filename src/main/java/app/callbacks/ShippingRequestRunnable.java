/*
 * Updates an existing customer shipping address once a token and a ready flag are known. A null
 * token or a false flag queues an AddressUpdateFailureRunnable of kind 3 with the results.
 * Otherwise an update mutation is built from the code, the fragment's current shippingAddress and
 * the new input, then sent through the application's graph client. Its reply is routed via
 * CustomerAddressUpdateCallback to an AddressUpdateResultHandler of kind 1.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import analytics.AppUtils;
import app.callbacks4.AddressUpdateResultHandler;
import app.shopify.CustomerAddressUpdateCallback;
import app.shopify.CustomerAddressUpdateMutation;
import graph.GraphCall;
import graph.GraphNode;
import models.UserModel;
import tasks.AddressUpdateFailureRunnable;

public final class ShippingRequestRunnable implements Runnable {
    public final Object[] args;
    public final String code;
    public final CommonShippingFragment fragment;
    public final UserModel listener;
    /**
     * Holds the address input that the update applies.
     */
    public final GraphNode.ShippingAddressInput payment;
    /**
     * The update is sent only when this is true and the token is non-null.
     */
    public final boolean ready;
    public final String token;

    public ShippingRequestRunnable(CommonShippingFragment commonShippingFragment, String token, boolean ready, GraphNode.ShippingAddressInput shippingAddressInput, String code, UserModel userModel, Object[] args) {
        this.fragment = commonShippingFragment;
        this.token = token;
        this.ready = ready;
        this.payment = shippingAddressInput;
        this.code = code;
        this.listener = userModel;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        String token = this.token;
        boolean ready = this.ready;
        GraphNode.ShippingAddressInput shippingAddressInput = this.payment;
        String code = this.code;
        UserModel userModel = this.listener;
        Object[] results = this.args;
        // Either condition alone fails the update. The token is only tested for null and is not
        // placed in the mutation.
        if (token == null || !ready) {
            if (commonShippingFragment.getActivity() != null) {
                // Nothing is shown if the fragment has lost its activity.
                commonShippingFragment.getActivity().runOnUiThread(new AddressUpdateFailureRunnable(commonShippingFragment, results, 3));
            }
        } else {
            // The address to change is read from the fragment's shippingAddress when run executes,
            // not from this runnable's fields.
            GraphNode.Address address = commonShippingFragment.shippingAddress;
            GraphNode.CheckoutMutation mutationQuery = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerAddressUpdateMutation(code, address, shippingAddressInput));
            // The result handler is built with kind 1, the fragment and the user model.
            AddressUpdateResultHandler resultHandler = new AddressUpdateResultHandler(commonShippingFragment, userModel, 1);
            GraphCall call = BelritoApplication.instance.getGraphClient().mutateGraph(mutationQuery);
            CustomerAddressUpdateCallback updateCallback = new CustomerAddressUpdateCallback(mutationQuery, resultHandler);
            // The enqueued callback holds both the mutation and resultHandler.
            call.enqueue(updateCallback);
        }
    }
}
