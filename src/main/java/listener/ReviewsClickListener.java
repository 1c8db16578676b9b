/*
 * On a tap, starts the review list screen for the product the detail activity was opened with,
 * passing the productId extra on.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/** Opens the review list of the product the detail page shows. */
public final class ReviewsClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public ReviewsClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommonReviewListActivity.class);
        // The id is read from the activity's launch intent on each click; without a productId
        // extra, null is passed.
        intent.putExtra("productId", activity.getIntent().getStringExtra("productId"));
        activity.startActivity(intent);
    }
}
