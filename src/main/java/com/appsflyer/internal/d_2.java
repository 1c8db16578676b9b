package com.appsflyer.internal;

import analytics.CartWebViewClient;

/**
 * Main-thread steps, by kind: 5 closes the checkout page once its order-success dialog is closed.
 * Kinds 1 (basket), 3 (account deletion) and 4 (shipping) come with the jobs of those screens.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((CartWebViewClient) target).activity.finish();
                break;
        }
    }
}
