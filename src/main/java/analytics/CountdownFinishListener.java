/*
 * Collapses a showcase section when its countdown reports it has finished. onFinish hides the
 * timer's frame and the section's view group, then shrinks the group to zero width and height.
 */
package analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrito.base.view.ShopneyCountdownTimer;

/** When a hide-when-finished countdown runs out, its section collapses (as an already finished one does). */
public final class CountdownFinishListener implements ShopneyCountdownTimer.CountdownTimerListener {
    public final ShowcaseSectionBuilder builder;
    public final ViewGroup collection;
    public final FrameLayout timerLayout;

    public CountdownFinishListener(ShowcaseSectionBuilder builder, ViewGroup collection, FrameLayout timerLayout) {
        this.builder = builder;
        this.collection = collection;
        this.timerLayout = timerLayout;
    }

    @Override
    public void onFinish() {
        timerLayout.setVisibility(View.GONE);
        collection.setVisibility(View.GONE);
        // Writing the layout params' fields in place does not lay the view out again by itself, so
        // requestLayout must follow these writes.
        collection.getLayoutParams().height = 0;
        collection.getLayoutParams().width = 0;
        collection.requestLayout();
    }
}
