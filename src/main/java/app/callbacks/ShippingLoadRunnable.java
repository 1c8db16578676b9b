/*
 * Creates a customer address once an earlier step reports whether it may proceed. When ready, it
 * builds a customer-address-create mutation from the code and the address input and sends it
 * through the application's graph client. The reply goes through CustomerAddressCreateHandler to
 * an AddressCreateResultHandler. Otherwise it queues an AddressCreateFailureRunnable of kind 1
 * with the results.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import analytics.AppUtils;
import app.callbacks2.AddressCreateResultHandler;
import app.shopify.CustomerAddressCreateHandler;
import graph.GraphCall;
import graph.GraphNode;
import handlers.CustomerAddressCreateMutation;
import models.UserModel;
import runners.AddressCreateFailureRunnable;

public final class ShippingLoadRunnable implements Runnable {
    public final Object[] args;
    /**
     * Passed to CustomerAddressCreateMutation together with the address input.
     */
    public final String code;
    public final CommonShippingFragment fragment;
    public final UserModel listener;
    public final GraphNode.ShippingAddressInput request;
    public final boolean success;

    public ShippingLoadRunnable(CommonShippingFragment commonShippingFragment, boolean success, GraphNode.ShippingAddressInput shippingAddressInput, String code, UserModel userModel, Object[] args) {
        this.fragment = commonShippingFragment;
        this.success = success;
        this.request = shippingAddressInput;
        this.code = code;
        this.listener = userModel;
        this.args = args;
    }

    @Override
    public final void run() {
        // Only Fragment members are used here, so the field is read through that type.
        Fragment fragment = this.fragment;
        boolean ready = this.success;
        GraphNode.ShippingAddressInput shippingAddressInput = this.request;
        String code = this.code;
        UserModel userModel = this.listener;
        Object[] results = this.args;
        // A null fragment throws before either branch runs.
        Objects.requireNonNull(fragment);
        if (ready) {
            // The mutation also carries the query directives from AppUtils.
            GraphNode.CheckoutMutation mutationQuery = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerAddressCreateMutation(code, shippingAddressInput));
            AddressCreateResultHandler resultHandler = new AddressCreateResultHandler(fragment, userModel);
            GraphCall call = BelritoApplication.instance.getGraphClient().mutateGraph(mutationQuery);
            // The handler receives the same mutation object that the call sends, along with the
            // result handler built above.
            CustomerAddressCreateHandler createHandler = new CustomerAddressCreateHandler(mutationQuery, resultHandler);
            call.enqueue(createHandler);
        } else if (fragment.getActivity() != null) {
            // Failure is reported only if the fragment still has an activity.
            fragment.getActivity().runOnUiThread(new AddressCreateFailureRunnable(fragment, results, 1));
        }
    }
}
