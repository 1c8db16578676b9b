/*
 * Relays the outcome of a paginated product-review request to a ResultListener. A non-null
 * response body is passed on with true, while an ApiException or a null body gives false.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Map;

import models.CollectionItem;

public class ProductReviewPageCallback implements ApiCallback {

    public final String shopifyProductId;
    public final int page;
    public final CollectionItem sortKey;
    public final String source;
    public final ResultListener callback;

    public ProductReviewPageCallback(String shopifyProductId, int page, CollectionItem sortKey, String source, ResultListener callback) {
        this.shopifyProductId = shopifyProductId;
        this.page = page;
        this.sortKey = sortKey;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void a(ApiException e, int statusCode, Map map) {
        // The request description is a plain concatenation: product 123 and page 2 give
        // 'shopifyProductId:123, page2,sortKey' followed by the sort key's string. source is
        // passed as the last log argument.
        RequestErrorLogger.logRequestError("shopifyProductId:" + shopifyProductId + ", page" + page + ",sortKey" + sortKey, e, "Shopney", "/api/integration/productReviewPaginated", source);
        this.callback.onResult(false);
    }

    @Override
    public void c(Object o, int statusCode, Map map) {
        ProductReviewResponseWrapper proudctReviewResponseWrapper = (ProductReviewResponseWrapper) o;
        if (proudctReviewResponseWrapper != null) {
            callback.onResult(true, proudctReviewResponseWrapper);
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Both progress hooks are left empty.
     */
    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
