/*
 * Routes a checkout-update result to the review screen by queuing UI tasks in order: the shipping
 * info update, a fragment task with code 3, and then either a toast task on success or an error
 * display task on failure.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonReviewFragment;

import network.ResultCallback;

public final class ReviewResponseListener implements ResultCallback {
    public final CommonReviewFragment fragment;
    public final String source;

    public ReviewResponseListener(CommonReviewFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        // Each post checks getActivity separately, since the fragment can detach between posts;
        // from a background thread, runOnUiThread queues the tasks in this order.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
                    new ShippingInfoUpdateTask(fragment, success, source, result));
        }

        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new fragmenttasks.FragmentTask(fragment, 3));
        }

        if (success) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                        new reviewtasks.ReviewToastTask(fragment, source, 1));
            }
        } else {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                        new errortasks.ErrorDisplayTask(fragment, result, 5));
            }
        }
    }
}
