/*
 * Forwards a SmileIOFragment result to the UI thread as a ProfileActionTask, passing only the
 * success flag and this callback; the result objects are not used.
 */
package app.loyalty.fragments;

import androidx.annotation.Nullable;

import app.callbacks.ProfileActionTask;

import com.belrito.base.fragment.loyalty.SmileIOFragment;

import app.shopify.ResultListener;

public class SmileIOResultCallback implements ResultListener {

    public final SmileIOFragment fragment;

    public SmileIOResultCallback(SmileIOFragment smileIOFragment) {
        this.fragment = smileIOFragment;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... object) {
        // Nothing runs if the fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ProfileActionTask(this, isSuccess, 1));
        }
    }
}
