// Stand-in for ExoPlayer's StyledPlayerControlViewLayoutManager under its obfuscated name: the views and animators
// it moves controls between (the bar f, the overflow g with its scroll view h, the time bar i, the overflow
// button k, and the overflow hide/show animators q and r).
package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class o0_2 {
    public final ViewGroup a;
    public ViewGroup f;
    public ViewGroup g;
    public View h;
    public View i;
    public View k;
    public final ValueAnimator q = ValueAnimator.ofFloat(1f, 0f);
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);

    public o0_2(ViewGroup controlView) {
        this.a = controlView;
    }

    /** getWidthWithMargins(view) */
    public static int e(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }
}
