package app.callbacks2;

import androidx.fragment.app.Fragment;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.ShippingLoginRunnable;
import app.shopify.ResultCallback;
import models.UserModel;

/** Told the outcome of an address created on the shipping page; ShippingLoginRunnable handles it on the main thread. */
public final class AddressCreateResultHandler implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final UserModel user;

    public AddressCreateResultHandler(Fragment fragment, UserModel user) {
        // The cast is made here, so a fragment of another type fails when this is built, not when
        // the result arrives.
        this.fragment = (CommonShippingFragment) fragment;
        this.user = user;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // For a fragment with no activity, the result is dropped and nothing is shown.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShippingLoginRunnable(fragment, success, user, results));
        }
    }
}
