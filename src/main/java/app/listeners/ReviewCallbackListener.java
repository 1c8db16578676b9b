/*
 * Handles the result of sending a like or dislike vote for a review. On success it adds the review
 * id to votedReviewIds, a static collection shared by every ReviewListAdapter, and then bumps the
 * matching count on the UI thread. On failure it only refreshes the list.
 */
package app.listeners;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.adapter.ReviewListAdapter;

import io.swagger.client.model.ProductReview;

import app.shopify.ResultListener;

public final class ReviewCallbackListener implements ResultListener {

    public final ReviewListAdapter adapter;

    public final ProductReview review;

    public final boolean like;

    public ReviewCallbackListener(final ReviewListAdapter adapter,
                                  final ProductReview review,
                                  final boolean like) {
        super();

        this.adapter = adapter;
        this.review = review;
        this.like = like;
    }

    @Override
    public void onResult(final boolean success, final Object[] result) {
        // adapter.context must be a CommonReviewListActivity, since both branches cast it to reach
        // runOnUiThread, where adapter notifications belong.
        if (success) {
            ReviewListAdapter.votedReviewIds.add(
                this.review.getId()
            );

            ((CommonReviewListActivity) this.adapter.context).runOnUiThread(
                new ReviewLikeUpdater(this.adapter, this.like, this.review)
            );
        } else {
            ((CommonReviewListActivity) this.adapter.context).runOnUiThread(
                () -> this.adapter.notifyDataSetChanged()
            );
        }
    }
}
