/*
 * Restyles a review form field as it gains or loses focus. On focus, the field's hint takes
 * color_34 and the surrounding frame's background takes color_59. Losing focus returns only the
 * frame to the divider color.
 */
package app.callbacks4;

import android.view.View;
import android.widget.FrameLayout;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.view.BelritoEditText;

import com.belrito.R;

public final class ReviewFieldFocusListener implements View.OnFocusChangeListener {
    public final CommonCreateReviewListActivity activity;
    public final BelritoEditText editText;
    public final FrameLayout frameLayout;

    public ReviewFieldFocusListener(CommonCreateReviewListActivity commonCreateReviewListActivity, BelritoEditText belritoEditText, FrameLayout frameLayout) {
        this.activity = commonCreateReviewListActivity;
        this.editText = belritoEditText;
        this.frameLayout = frameLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CommonCreateReviewListActivity commonCreateReviewListActivity = this.activity;
        BelritoEditText belritoEditText = this.editText;
        FrameLayout frameLayout = this.frameLayout;
        if (hasFocus) {
            belritoEditText.setHintTextColor(commonCreateReviewListActivity.getResources().getColor(R.color.color_34));
            frameLayout.setBackgroundColor(commonCreateReviewListActivity.getResources().getColor(R.color.color_59));
        } else {
            // The hint color is not reset here, so it keeps the focused color after blur until
            // something else changes it.
            frameLayout.setBackgroundColor(commonCreateReviewListActivity.getResources().getColor(R.color.base_divider));
        }
    }
}
