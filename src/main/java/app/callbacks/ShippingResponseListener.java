/*
 * Forwards a shipping result, with the address input, product id and user model captured at
 * request time, to ShippingResultRunnable on the UI thread of the fragment's activity.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import graph.GraphNode;
import models.UserModel;
import network.ResultCallback;

public final class ShippingResponseListener implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final GraphNode.ShippingAddressInput review;
    public final String productId;
    public final UserModel callback;

    public ShippingResponseListener(CommonShippingFragment fragment, GraphNode.ShippingAddressInput review,
            String productId, UserModel callback) {
        this.fragment = fragment;
        this.review = review;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        // The fragment must still have an activity here, since getActivity's result is used
        // directly.
        fragment.getActivity().runOnUiThread(
                new ShippingResultRunnable(fragment, success, review, productId,
                        callback, result));
    }
}
