/*
 * Reveals the review screen's overlay and panel on click. Each view is made visible first, then
 * passed to an animation built from FadeIn or SlideInUp. Both animations use the activity's
 * animationDuration.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;

public final class ShowAnimateClickListener implements View.OnClickListener {
    public final CommonReviewListActivity activity;

    public ShowAnimateClickListener(CommonReviewListActivity commonReviewListActivity) {
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonReviewListActivity commonReviewListActivity = this.activity;
        commonReviewListActivity.overlayView.setVisibility(View.VISIBLE);
        y0.c.b_2 fadeIn = y0.c.a(y0.b_2.FadeIn);
        fadeIn.c = commonReviewListActivity.animationDuration;
        fadeIn.a(commonReviewListActivity.overlayView);
        commonReviewListActivity.panelView.setVisibility(View.VISIBLE);
        y0.c.b_2 slideIn = y0.c.a(y0.b_2.SlideInUp);
        slideIn.c = commonReviewListActivity.animationDuration;
        slideIn.a(commonReviewListActivity.panelView);
    }
}
