package com.google.android.exoplayer2.ui;

import analytics.ItemsLoadedCallback;
import tasks.RetryAction;

/**
 * Deferred steps, by kind: 1 retries the start-up, 3 leaves the edit-profile page after its success dialog, 4 tells a product list that the load brought
 * nothing.
 */
public final class d0_2 implements Runnable {
    /**
     * This is a RetryAction for 1, a CommonEditProfileFragment for 3 and an ItemsLoadedCallback
     * for 4. Other kinds do nothing.
     */
    public final Object target;
    public final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((RetryAction) target).respond("YES");
                break;
            case 3:
                // The edit-profile page's success dialog was closed: the page is left.
                ((com.belrito.base.fragment.CommonEditProfileFragment) target).getActivity().onBackPressed();
                break;
            case 4:
                ((ItemsLoadedCallback) target).onLoaded(null, null, null, null, null, 0);
                break;
        }
    }
}
