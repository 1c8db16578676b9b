package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import graph.GraphNode;
import models.UserModel;

/** The answer to a shipping request, on the main thread: as ShippingLoadRunnable, the new address is created, or the failure shown. */
public final class ShippingResultRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final GraphNode.ShippingAddressInput address;
    public final String token;
    public final UserModel user;
    public final Object[] results;

    public ShippingResultRunnable(CommonShippingFragment fragment, boolean success, GraphNode.ShippingAddressInput address,
                                  String token, UserModel user, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.address = address;
        this.token = token;
        this.user = user;
        this.results = results;
    }

    @Override
    public void run() {
        // Each run() makes and runs a new ShippingLoadRunnable at once on this thread. This class
        // only carries the arguments to the main thread.
        new ShippingLoadRunnable(fragment, success, address, token, user, results).run();
    }
}
