/*
 * Reports a review vote request to a ResultListener as a plain success flag. An ApiException is
 * logged with the request and the product id and gives false, while any response gives true.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.Map;

public class ReviewVoteCallback implements ApiCallback {

    public final VoteReviewRequest request;
    public final String productId;
    public final ResultListener callback;

    public ReviewVoteCallback(VoteReviewRequest request, String productId, ResultListener callback) {
        this.request = request;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void a(ApiException e, int statusCode, Map map) {
        RequestErrorLogger.logRequestError(request, e, "Shopney", "/api/integration/productReviewVoteUp", productId);
        callback.onResult(false);
    }

    @Override
    public void c(Object o, int statusCode, Map map) {
        // The response body is not inspected; reaching this method is enough to report success.
        Void voteReviewResponse = (Void) o;
        callback.onResult(true);
    }

    /**
     * Neither progress hook does anything.
     */
    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
