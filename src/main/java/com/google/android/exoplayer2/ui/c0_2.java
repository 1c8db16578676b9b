package com.google.android.exoplayer2.ui;

import com.belrito.base.activity.CommonBasketActivity;

/** Main-thread steps, by kind: 1 goes on from the basket to the checkout (no discount code was typed). */
public final class c0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts, and for it target must be a CommonBasketActivity.
        if (kind == 1) {
            ((CommonBasketActivity) target).proceedToCheckout();
        }
    }
}
