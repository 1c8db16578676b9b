/*
 * Hands a shipping-details result, together with the source tag, address input, name and user
 * model kept from the request, to ShippingRequestRunnable on the UI thread.
 */
package app.callbacks;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;

import graph.GraphNode;
import models.UserModel;
import network.ResultCallback;

public final class ShippingDetailsListener implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final String source;
    public final GraphNode.ShippingAddressInput review;
    public final String name;
    public final UserModel callback;

    public ShippingDetailsListener(CommonShippingFragment fragment, String source,
            GraphNode.ShippingAddressInput review, String name, UserModel callback) {
        this.fragment = fragment;
        this.source = source;
        this.review = review;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        // Results that arrive after detach have no activity and are dropped.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The success flag and result array are passed on unchanged; this listener keeps no state
        // beyond its constructor arguments.
        activity.runOnUiThread(
                new ShippingRequestRunnable(fragment, source, success, review, name,
                        callback, result));
    }
}
