/*
 * Runs a request's follow-up on the main thread, with kind choosing the step; only kind 1 acts,
 * treating target as the review fragment whose loading view it hides before warning the customer.
 */
package runnables;

import android.view.View;

import com.belrito.R;
import com.belrito.base.fragment.CommonReviewFragment;

import analytics.DialogHelper;

/** Main-thread steps with a request's results, by kind: 1 shows the checkout review step's failed request (results[0], else a generic error). */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CommonReviewFragment fragment = (CommonReviewFragment) target;
            fragment.loadingView.setVisibility(View.GONE);
            // String.valueOf makes any non-null first result the dialog text, shown by its
            // toString; a null array, an empty one, or one whose first entry is null falls back to
            // the generic error string.
            new DialogHelper(fragment.getContext()).showWarningDialog(results != null && results.length > 0 && results[0] != null
                            ? String.valueOf(results[0]) : fragment.getString(R.string.ann_error_has_occured),
                    fragment.getString(R.string.button_title_ok), null, false);
        }
    }
}
