package com.google.android.exoplayer2.ui;

import android.view.View;

import com.google.android.exoplayer2.w_2;

/** Kind 5: a showcase video's restart button plays it again from the start. */
public final class k0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public k0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read. target must be a w_2, or the cast fails.
        w_2 player = (w_2) target;
        player.Y(0L);
        player.s(true);
    }
}
