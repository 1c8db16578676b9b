/*
 * Handles one loaded page of product reviews and keeps requesting pages while the fetched count
 * stays below the remaining total, capped at ten.
 */
package app.callbacks4;

import app.shopify.ResultListener;

import com.belrito.base.activity.CommonReviewListActivity;

import io.swagger.client.model.ProductReviewResponseWrapper;

import reviewtasks.ReviewResultRunnable;

public final class ReviewPageCallback implements ResultListener {
    private final CommonReviewListActivity activity;
    private final int pageOffset;

    public ReviewPageCallback(CommonReviewListActivity activity, int pageOffset) {
        this.activity = activity;
        this.pageOffset = pageOffset;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonReviewListActivity host = activity;
        int offset = pageOffset;

        // Posted before the success check, so it also runs when loading fails.
        host.runOnUiThread(new ActionRunnable2(host, 2));

        if (success) {
            // Incremented before loadPage, so the next request asks for the following page.
            host.currentPage++;
            host.totalCount = ((ProductReviewResponseWrapper) args[0]).getTotal();
            host.runOnUiThread(new ReviewResultRunnable(host, args, 1));

            // Example: total 25, loadedOffset 0, offset 0 and 4 items give fetched 4 against a
            // capped limit of 10, so loadPage(currentPage, 4) runs. The next call, with offset 4
            // and 6 items, reaches 10 and stops.
            int fetched = ((ProductReviewResponseWrapper) args[0]).getItems().size() + offset;
            long totalReviews = host.totalCount - host.loadedOffset;
            // At most one page of ten reviews is expected
            if (totalReviews > 9) {
                totalReviews = 10;
            }
            if (fetched < totalReviews) {
                host.loadPage(host.currentPage, fetched);
            }
        }
    }
}
