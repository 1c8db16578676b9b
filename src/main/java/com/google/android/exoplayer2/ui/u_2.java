package com.google.android.exoplayer2.ui;

import android.view.View;

import events.RefreshTabEvent;

/** Click actions, by kind: 4 (an empty list page's "start browsing") goes back to the home page, the first menu entry. */
public final class u_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            vf.c.b().f(new RefreshTabEvent());
        }
    }
}
