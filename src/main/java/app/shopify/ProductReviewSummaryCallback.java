/*
 * Receives the review-summary API response for one product and reports it to a ResultListener as a
 * ReviewSummary, or as false on error.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import java.util.List;
import java.util.Map;

import models.ReviewSummary;

public class ProductReviewSummaryCallback implements ApiCallback<ProductReviewSummaryDto> {

    public final ResultListener callback;
    public final String productId;
    public final String TAG;

    public ProductReviewSummaryCallback(String productId, String requestTag, ResultListener callback) {
        this.productId = productId;
        TAG = requestTag;
        this.callback = callback;
    }

    @Override
    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // Errors are logged with the product id written as shopifyProductId:<id> and with the
        // request tag, then reported as false.
        RequestErrorLogger.logRequestError("shopifyProductId:" +productId, e, "AcmeApps", "/api/integration/productReviewSummary", TAG);
        callback.onResult(false);
    }

    @Override
    public void c(ProductReviewSummaryDto result, int statusCode, Map<String, List<String>> responseHeaders) {

        ReviewSummary reviewSummary = new ReviewSummary();
        reviewSummary.averageRating = 0f;
        reviewSummary.reviewCount = 0;
        // A null body still counts as success, with a zero rating and zero count; a null rating
        // inside a body also falls back to 0.
        if (result != null) {
            reviewSummary = new ReviewSummary();
            reviewSummary.averageRating = result.a() != null ? result.a().floatValue() : 0f;
            reviewSummary.reviewCount = result.b();
        }
        // Once a response arrives, the listener receives true and a summary.
        callback.onResult(true, reviewSummary);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
