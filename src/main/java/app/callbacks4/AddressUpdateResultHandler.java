package app.callbacks4;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.EventRunnable;
import app.shopify.ResultCallback;
import models.UserModel;

/** Told the outcome of an address update, by kind: 1 (shipping page) hands it to EventRunnable on the main thread. */
public final class AddressUpdateResultHandler implements ResultCallback {
    public final Object target;
    public final UserModel user;
    public final int kind;

    public AddressUpdateResultHandler(Object target, UserModel user, int kind) {
        this.target = target;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // Only kind 1 is handled, with a CommonShippingFragment as target. Other kinds drop the
        // result.
        if (kind == 1) {
            CommonShippingFragment fragment = (CommonShippingFragment) target;
            // A fragment with no activity has nowhere to post, so the result is dropped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new EventRunnable(fragment, success, user, results));
            }
        }
    }
}
