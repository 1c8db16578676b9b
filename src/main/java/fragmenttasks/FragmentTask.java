package fragmenttasks;

import android.view.View;

import com.belrito.base.fragment.CommonReviewFragment;

/** Page steps on the main thread, by kind: 3 ends the review page's loading once its request is answered. */
public final class FragmentTask implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 3 acts; other kinds do nothing.
        if (kind == 3) {
            CommonReviewFragment fragment = (CommonReviewFragment) target;
            // A null loading layout is skipped, so an answer arriving without that view does not
            // throw.
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
