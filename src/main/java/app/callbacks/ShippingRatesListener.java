/*
 * Passes a shipping-rates result and the kept user model to ShippingAndCategoryRunnable, run on
 * the UI thread of the fragment's activity.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import models.UserModel;
import network.ResultCallback;
import app.callbacks4.ShippingAndCategoryRunnable;

public final class ShippingRatesListener implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final UserModel callback;

    public ShippingRatesListener(CommonShippingFragment fragment, UserModel callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        // getActivity's result is used directly, so the fragment must still be attached when the
        // result arrives.
        fragment.getActivity().runOnUiThread(
                new ShippingAndCategoryRunnable(fragment, success, callback, result));
    }
}
