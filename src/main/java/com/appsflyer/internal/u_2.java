package com.appsflyer.internal;

import app.shopify.ResultListener;

/** Kind 7: a search that got no answer is reported to its listener as a failure. */
public final class u_2 implements Runnable {
    public final Object target;
    public final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any kind reports a failure; the target must be a ResultListener, and no results are passed.
     */
    @Override
    public void run() {
        ((ResultListener) target).onResult(false);
    }
}
