/*
 * Runs one of two dialog actions chosen by kind, with target cast to match. Kind 2 answers a
 * RetryAction with "YES", and kind 5 opens target as a URL with ACTION_VIEW from the app context.
 * Any other kind does nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.net.Uri;

import app.shopify.AppBootstrap;
import tasks.RetryAction;

/** Dialog actions, by kind: 2 retries the start-up, 5 opens the given URL (the shop's website). */
public final class b0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((RetryAction) target).respond("YES");
                break;
            case 5:
                AppBootstrap.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)));
                break;
        }
    }
}
