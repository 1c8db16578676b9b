/*
 * Receives the review summary result, possibly off the main thread, and updates the rating row on
 * the UI thread. A failed or malformed result is dropped, so the row keeps its earlier state. The
 * row's click listener starts the review list screen with the productId extra this screen was
 * opened with.
 */
package detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.activity.CommonReviewListActivity;

import app.shopify.ResultListener;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import models.ReviewSummary;

/**
 * The product's review summary arrived (onResult(true, ReviewSummary)): the row shows the average
 * stars and "(count)", "(0)" without reviews, and opens the reviews, where a first one can be
 * written. On failure the row stays hidden.
 */
public final class RatingSummaryCallback implements ResultListener {
    public final Activity activity;
    public final LinearLayout ratingLayout;
    public final TextView countView;
    public final MaterialRatingBar ratingBar;

    public RatingSummaryCallback(Activity activity, LinearLayout ratingLayout, TextView countView, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.ratingLayout = ratingLayout;
        this.countView = countView;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        // Each of these cases leaves the row untouched; a first element of any other type counts
        // as a failure.
        if (!success || data == null || data.length == 0 || !(data[0] instanceof ReviewSummary)) {
            return;
        }
        ReviewSummary summary = (ReviewSummary) data[0];
        // A null reviewCount becomes 0, so the label reads "(0)", not "(null)"; it is computed
        // outside the lambda so the lambda captures a final value.
        int count = summary.reviewCount == null ? 0 : summary.reviewCount;
        // View changes must happen on the main thread, and runOnUiThread runs the block at once if
        // already there, otherwise it posts it.
        activity.runOnUiThread(() -> {
            ratingBar.setRating(summary.averageRating);
            countView.setText("(" + count + ")");
            ratingLayout.setVisibility(View.VISIBLE);
            ratingLayout.setOnClickListener(v -> {
                Intent intent = new Intent(activity, CommonReviewListActivity.class);
                // The id is passed on unchanged from this activity's own intent, so it is null if
                // that extra was missing.
                intent.putExtra("productId", activity.getIntent().getStringExtra("productId"));
                activity.startActivity(intent);
            });
        });
    }
}
