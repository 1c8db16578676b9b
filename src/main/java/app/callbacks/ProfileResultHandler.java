/*
 * Forwards a profile request's outcome to the UI thread as ProfileActionTask with code 0, dropping
 * the result array and skipping the call once the fragment has no activity.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonProfileFragment;

import app.shopify.ResultListener;

public final class ProfileResultHandler implements ResultListener {
  public final CommonProfileFragment fragment;

  public ProfileResultHandler(CommonProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(boolean success, Object[] result) {
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new ProfileActionTask(fragment, success, 0));
    }
  }
}
