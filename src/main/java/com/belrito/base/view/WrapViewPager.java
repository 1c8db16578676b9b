/*
 * Lets a ViewPager size itself to its tallest page. When wrapsContent() is true, onMeasure
 * measures each attached page at the pager's width with no height limit, then passes the largest
 * height on to the superclass as an exact spec.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that, when wrapOuter is set, takes the height of its tallest page. */
public class WrapViewPager extends ViewPager {
    public boolean wrapOuter;

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses can override this to turn the wrapping on by their own rule instead of the field.
     */
    protected boolean wrapsContent() {
        return wrapOuter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapsContent()) {
            int height = 0;
            // Only the pages the pager currently holds as children are measured, so the height can
            // change as pages are added or removed.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, the height stays 0 and the pager is measured at zero height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
