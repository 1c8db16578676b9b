package com.appsflyer.internal;

import analytics.CartWebViewClient;

/**
 * Main-thread steps, by kind: 5 closes the checkout page once its order-success dialog is closed.
 * 3 deletes the account (confirmed on the account page). Kinds 1 (basket) and 4 (shipping) are posted only by
 * ShippingResultCallback, which nothing creates.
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
        // Kinds other than 3 and 5 do nothing here.
        switch (kind) {
            case 3:
                // The account deletion was confirmed on the account page.
                ((com.belrito.base.fragment.CommonProfileFragment) target).deleteAccount();
                break;
            case 5:
                ((CartWebViewClient) target).activity.finish();
                break;
        }
    }
}
