package app.callbacks;

import com.belrito.base.fragment.CommonEditProfileFragment;

import alerts.ErrorAlert;
import app.callbacks4.ActionRunnable2;
import app.shopify.ResultCallback;

public final class EditProfileCallback implements ResultCallback {

    public final CommonEditProfileFragment fragment;

    public EditProfileCallback(CommonEditProfileFragment commonEditProfileFragment) {
        this.fragment = commonEditProfileFragment;
    }

    @Override
    public final void onComplete(boolean success, Object[] results) {
        CommonEditProfileFragment fragment = this.fragment;
        if (success) {
            // requireActivity() throws IllegalStateException if the fragment is detached when the
            // result arrives. There is no null check as in the other callbacks.
            fragment.requireActivity().runOnUiThread(new ActionRunnable2(fragment, 4));
        } else {
            fragment.requireActivity().runOnUiThread(new ErrorAlert(fragment, results, 2));
        }
    }
}
