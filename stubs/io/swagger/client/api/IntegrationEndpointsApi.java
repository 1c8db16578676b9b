// Stand-in for the generated REST client (io.swagger.client): the integration endpoints (reviews, product
// customisation, back-in-stock requests), answered from and stored into shop.json's data.
package io.swagger.client.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductRequestDto;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.VoteReviewRequest;
import io.swagger.client.model.ProductToEnableByIdDto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Async methods here return void, unlike generated swagger clients, whose async methods return the
 * HTTP Call, which can be cancelled.
 */
public class IntegrationEndpointsApi {
    public ApiClient a;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** POST /api/integration/productReview: stores a new review of the product. */
    public void a(CreateProductReviewRequest request, ApiCallback<Void> callback) throws ApiException {
        a.call(request, null, true, callback, (shop, body) -> {
            JsonObject review = body.getAsJsonObject().deepCopy();
            review.addProperty("id", UUID.randomUUID().toString());
            review.addProperty("createdAt", new DateTime().toString());
            review.addProperty("likeCount", 0);
            review.addProperty("dislikeCount", 0);
            ApiClient.list(shop, "reviews").add(review);
            return null;
        });
    }

    /** POST /api/integration/mobileZakekeEnableById: marks the product as customisable. */
    public void d(ProductToEnableByIdDto request, ApiCallback<Void> callback) throws ApiException {
        a.call(request, null, true, callback, (shop, body) -> {
            JsonArray enabled = ApiClient.list(shop, "customizableProducts");
            JsonElement productId = body.getAsJsonObject().get("productId");
            if (productId != null && !enabled.contains(productId)) {
                enabled.add(productId);
            }
            return null;
        });
    }

    /**
     * POST /api/integration/productRequest: keeps the request to be emailed when the variant is back
     * in stock; one per email and variant, and refused (400) without an email or a variant.
     */
    public void productRequestAsync(ProductRequestDto request, ApiCallback<Void> callback) {
        a.call(request, null, true, callback, (shop, body) -> {
            JsonObject kept = body.getAsJsonObject();
            if (text(kept, "email") == null || text(kept, "email").isEmpty() || text(kept, "variantId") == null) {
                throw new ApiException(400, "Email and variant are required");
            }
            JsonArray requests = ApiClient.list(shop, "productRequests");
            for (JsonElement element : requests) {
                JsonObject old = element.getAsJsonObject();
                if (text(kept, "email").equals(text(old, "email")) && text(kept, "variantId").equals(text(old, "variantId"))) {
                    return null;
                }
            }
            kept.addProperty("createdAt", new DateTime().toString());
            requests.add(kept);
            return null;
        });
    }

    /** GET /api/integration/productReview/sortOptions. */
    public void f(ApiCallback<List<String>> callback) throws ApiException {
        a.call(null, new TypeToken<List<String>>() {}.getType(), true, callback,
                (shop, body) -> ApiClient.list(shop, "reviewSortOptions"));
    }

    /** GET /api/integration/productReviewSummary: average rating and count of the product's reviews. */
    public void getReviewSummaryAsync(String productId, ApiCallback<ProductReviewSummaryDto> callback) throws ApiException {
        a.call(null, ProductReviewSummaryDto.class, true, callback, (shop, body) -> {
            int count = 0;
            double total = 0;
            for (JsonElement element : ApiClient.list(shop, "reviews")) {
                JsonObject review = element.getAsJsonObject();
                if (productId.equals(text(review, "productId")) || productId.equals(text(review, "shopifyProductId"))) {
                    count++;
                    total += review.get("rating").getAsDouble();
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("averageRating", count == 0 ? 0 : total / count);
            summary.addProperty("reviewCount", count);
            return summary;
        });
    }

    /** GET /api/integration/productReviewPaginated: a page (from 0) of the product's reviews in the sort order, with their total. */
    public void productReviewPaginatedAsync(String productId, Integer page, Integer size, String sortKey,
                                            ApiCallback<ProductReviewResponseWrapper> callback) throws ApiException {
        a.call(null, ProductReviewResponseWrapper.class, true, callback, (shop, body) -> {
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonElement element : ApiClient.list(shop, "reviews")) {
                JsonObject review = element.getAsJsonObject();
                if (productId.equals(text(review, "productId")) || productId.equals(text(review, "shopifyProductId"))) {
                    reviews.add(review);
                }
            }
            Comparator<JsonObject> order;
            if ("HIGHEST_RATING".equals(sortKey)) {
                order = Comparator.comparingInt((JsonObject r) -> r.get("rating").getAsInt()).reversed();
            } else if ("LOWEST_RATING".equals(sortKey)) {
                order = Comparator.comparingInt((JsonObject r) -> r.get("rating").getAsInt());
            } else if ("MOST_HELPFUL".equals(sortKey)) {
                order = Comparator.comparingLong((JsonObject r) -> r.get("likeCount").getAsLong()).reversed();
            } else {
                order = Comparator.comparing((JsonObject r) -> text(r, "createdAt")).reversed();
            }
            reviews.sort(order);
            JsonArray items = new JsonArray();
            for (int i = page * size; i < Math.min(reviews.size(), (page + 1) * size); i++) {
                items.add(reviews.get(i));
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("items", items);
            wrapper.addProperty("total", reviews.size());
            return wrapper;
        });
    }

    /** POST /api/integration/productReviewVoteUp: counts a helpful (up) or unhelpful vote on the review. */
    public void productReviewVoteUpAsync(VoteReviewRequest request, ApiCallback<Void> callback) throws ApiException {
        a.call(request, null, true, callback, (shop, body) -> {
            String id = body.getAsJsonObject().get("reviewId").getAsString();
            String count = body.getAsJsonObject().get("up").getAsBoolean() ? "likeCount" : "dislikeCount";
            for (JsonElement element : ApiClient.list(shop, "reviews")) {
                JsonObject review = element.getAsJsonObject();
                if (id.equals(text(review, "id"))) {
                    review.addProperty(count, review.get(count).getAsLong() + 1);
                    return null;
                }
            }
            throw new ApiException(404, "Review not found");
        });
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
