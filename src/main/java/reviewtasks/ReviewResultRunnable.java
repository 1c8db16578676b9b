package reviewtasks;

import com.belrito.base.activity.CommonReviewListActivity;

import io.swagger.client.model.ProductReviewResponseWrapper;

/** On the main thread, by kind: 1 adds a loaded page of reviews (results[0]) to the review list. */
public final class ReviewResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ReviewResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 acts; it needs a CommonReviewListActivity target and a
        // ProductReviewResponseWrapper in results[0].
        if (kind == 1) {
            ((CommonReviewListActivity) target).addReviews(((ProductReviewResponseWrapper) results[0]).getItems());
        }
    }
}
