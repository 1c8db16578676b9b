// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ProductReview {
    public String id;
    public String productId;
    public String shopifyProductId;
    public Integer rating;
    public String title;
    public String content;
    public String authorName;
    public List<ProductReviewPictureDto> pictures;
    public String createdAt;
    public Long likeCount;
    public Long dislikeCount;

    public String getId() { return id; }
    public Long getLikeCount() { return likeCount; }
    public void setLikeCount(Long value) { likeCount = value; }
    public Long getDislikeCount() { return dislikeCount; }
    public void setDislikeCount(Long value) { dislikeCount = value; }
}
