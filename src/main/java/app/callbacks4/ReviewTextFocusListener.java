/*
 * Changes a review label's text color as its field gains or loses focus; on focus it also tints a
 * drawable. Focus sets color_59 and blur sets color_34, the reverse of the pairing the field
 * listener uses for hint and background.
 */
package app.callbacks4;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.view.BelritoTextView;

import analytics.AppUtils;
import com.belrito.R;

public final class ReviewTextFocusListener implements View.OnFocusChangeListener {
    public final CommonCreateReviewListActivity activity;
    public final Drawable drawable;
    public final BelritoTextView textView;

    public ReviewTextFocusListener(CommonCreateReviewListActivity commonCreateReviewListActivity, BelritoTextView belritoTextView, Drawable drawable) {
        this.activity = commonCreateReviewListActivity;
        this.textView = belritoTextView;
        this.drawable = drawable;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CommonCreateReviewListActivity commonCreateReviewListActivity = this.activity;
        BelritoTextView belritoTextView = this.textView;
        Drawable drawable = this.drawable;
        if (hasFocus) {
            belritoTextView.setTextColor(commonCreateReviewListActivity.getResources().getColor(R.color.color_59));
            // The drawable is tinted with the divider color only when focus is gained. Nothing
            // re-tints it on blur, so it keeps this color.
            AppUtils.tintDrawable(commonCreateReviewListActivity, drawable, commonCreateReviewListActivity.getResources().getColor(R.color.base_divider), 1);
        } else {
            belritoTextView.setTextColor(commonCreateReviewListActivity.getResources().getColor(R.color.color_34));
        }
    }
}
