/*
 * Forwards a view click to the held activity's back handling, as the system back key would.
 */
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.view.View;

/** Kind 1: the screen's back button. */
public final class j0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be an Activity, or the click throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((Activity) target).onBackPressed();
    }
}
