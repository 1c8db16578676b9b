/*
 * Serves two targets with one ResultCallback, chosen by kind: 0 is a sign-up activity, any other
 * value a review fragment. Each result is turned into a runnable posted with runOnUiThread, one
 * runnable type for success and another for failure. The target must match its kind's type, or the
 * cast throws ClassCastException when a result arrives rather than at construction.
 */
package app.callbacks4;

import com.appsflyer.internal.o_2;
import com.appsflyer.internal.v_2;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.Objects;

import app.shopify.ResultCallback;
import dispatch.ArgsRunnable;
import runnables.ResultRunnable;

public final class ResultCallbackDispatcher implements ResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        int kind = this.kind;
        if (kind == 0) {
            CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.target;
            Objects.requireNonNull(commonSignUpActivity);
            if (success) {
                commonSignUpActivity.runOnUiThread(new o_2(commonSignUpActivity, 2));
            } else {
                commonSignUpActivity.runOnUiThread(new ArgsRunnable(commonSignUpActivity, results, 3));
            }
        } else {
            CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.target;
            if (success) {
                // A fragment with no activity, for example one already detached, drops the result
                // without any callback.
                if (commonReviewFragment.getActivity() != null) {
                    commonReviewFragment.getActivity().runOnUiThread(new v_2(commonReviewFragment, results, 2));
                }
            } else if (commonReviewFragment.getActivity() != null) {
                commonReviewFragment.getActivity().runOnUiThread(new ResultRunnable(commonReviewFragment, results, 1));
            }
        }
    }
}
