/*
 * Runs a shipping request's failure step: it hands the fragment's activity, the result array and
 * the kind to a new ErrorRunnable and runs that at once, on the same thread.
 */
package i3;

import com.belrito.base.fragment.CommonShippingFragment;

import app.config.ErrorRunnable;

/** Shows the shipping page's failed request (kind 1) like ErrorRunnable does. */
public final class d_2 implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] results;
    public final int kind;

    public d_2(CommonShippingFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity is read from the fragment at run time, not at construction.
        new ErrorRunnable(fragment.getActivity(), results, kind).run();
    }
}
