package com.belrito.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

/**
 * A WrapViewPager that turns to the next page every interval ms while isAutoScroll is set (after
 * the last page it starts again); message 0 on handler is the next turn.
 */
public class AutoScrollWrapViewPager extends WrapViewPager {
    public boolean wrapOuterContent;
    public boolean isAutoScroll;
    public long interval;
    /**
     * Bound to the main looper because each turn moves the pager's views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Clearing isAutoScroll ends the loop: no further message is queued.
            if (isAutoScroll) {
                // With one page or none, nothing turns, but the loop keeps ticking.
                if (getAdapter() != null && getAdapter().getCount() > 1) {
                    // With 3 pages the order is 0, 1, 2, then 0 again.
                    setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
                }
                sendEmptyMessageDelayed(0, interval);
            }
        }
    };

    public AutoScrollWrapViewPager(Context context) {
        super(context);
    }

    public AutoScrollWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    protected boolean wrapsContent() {
        // Wraps when the parent's wrapOuter or this class's wrapOuterContent is set.
        return wrapOuter || wrapOuterContent;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued turn so it can't run on a detached pager. Auto-scroll resumes only when
        // message 0 is sent again.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
