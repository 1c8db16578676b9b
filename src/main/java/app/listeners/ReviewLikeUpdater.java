/*
 * Adds one to a review's like or dislike count on the review object and rebinds the review list.
 */
package app.listeners;

import com.belrito.base.adapter.ReviewListAdapter;

import io.swagger.client.model.ProductReview;

public final class ReviewLikeUpdater implements Runnable {

    public final ReviewListAdapter adapter;

    public final boolean like;

    public final ProductReview review;

    public ReviewLikeUpdater(final ReviewListAdapter adapter,
                             final boolean like,
                             final ProductReview review) {
        super();

        this.adapter = adapter;
        this.like = like;
        this.review = review;
    }

    @Override
    public void run() {
        // like chooses the counter. For example, a like on a review with 4 likes sets 5 and leaves
        // dislikes unchanged.
        if (this.like) {
            this.review.setLikeCount(
                this.review.getLikeCount() + 1L
            );
        } else {
            this.review.setDislikeCount(
                this.review.getDislikeCount() + 1L
            );
        }

        // The whole list is rebound so that the new count shows.
        this.adapter.notifyDataSetChanged();
    }
}
