package com.belrito.base.view;

import android.content.Context;
import android.widget.Scroller;

/** A Scroller whose scrolls always take the given duration (ms), e.g. a pager's page turn. */
public class FixedDurationScroller extends Scroller {
    public final int duration;

    public FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        // The duration asked for is ignored; every scroll takes this.duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the duration-less call would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
