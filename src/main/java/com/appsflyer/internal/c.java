package com.appsflyer.internal;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Delayed tasks, by kind: 4 ends the product page's opening animation, the product image drawn
 * over the gallery gives way to the gallery itself.
 */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing.
        if (kind == 4) {
            Theme1ProductDetailActivity activity = (Theme1ProductDetailActivity) target;
            // Both happen in one step: the gallery turns opaque and the image drawn over it is
            // removed.
            activity.getImagePager().setAlpha(1f);
            activity.getAnimationImage().setVisibility(View.GONE);
        }
    }
}
