package com.appsflyer.internal;

import android.view.View;

import com.belrito.base.fragment.CommonReviewFragment;

/** Main-thread steps with a request's results, by kind: 2 ends the checkout review step's loading after its request succeeded. */
public final class v_2 implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public v_2(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Results are not read; only kind 2 hides the loading view, other kinds do nothing.
        if (kind == 2) {
            ((CommonReviewFragment) target).loadingView.setVisibility(View.GONE);
        }
    }
}
