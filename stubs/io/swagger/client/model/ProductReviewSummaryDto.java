// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

public class ProductReviewSummaryDto {
    public Double averageRating;
    public Integer reviewCount;

    public Double a() { return averageRating; }
    public Integer b() { return reviewCount; }
}
