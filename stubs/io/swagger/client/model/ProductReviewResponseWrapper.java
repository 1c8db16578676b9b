// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class ProductReviewResponseWrapper {
    public List<ProductReview> items;
    public Long total;

    public List<ProductReview> getItems() { return items; }
    public Long getTotal() { return total; }
}
