/*
 * Passes the outcome of a profile edit request to the fragment's activity, posting either a
 * success runnable or an error alert that carries the results.
 */
package app.callbacks;

import android.app.Activity;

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
        // The activity is null if the fragment is detached when the result arrives.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Both outcomes are posted with runOnUiThread, and only the failure path passes the
        // results along.
        if (success) {
            activity.runOnUiThread(new ActionRunnable2(fragment, 4));
        } else {
            activity.runOnUiThread(new ErrorAlert(fragment, results, 2));
        }
    }
}
