/*
 * Scales each visible child of a linear RecyclerView layout by its distance from the view's
 * horizontal middle. A child centred in the view stays full size, and one whose centre is half the
 * view's width away or more is shrunk by SHRINK. The scaling is redone after every completed
 * layout and after every horizontal scroll step, always after the superclass has placed the
 * children.
 */
package com.belrito.base.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list whose items shrink the farther they are from the middle (a carousel). */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /** How much an item at the list's edge is shrunk. */
    public static final float SHRINK = 0.15f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass moves the children first, so the scaling uses their new positions. The
        // scrolled distance is returned unchanged for RecyclerView's own bookkeeping.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Width 1000 gives middle 500; a child centred at 250 is 0.5 of the way out, so its
            // scale is 1 - 0.15 * 0.5 = 0.925. A child at distance 500 or more is capped at 0.85.
            float scale = 1f - SHRINK * Math.min(1f, Math.abs(middle - childMiddle) / middle);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
