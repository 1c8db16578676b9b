// Stand-in for the generated REST client (io.swagger.client): a model that Gson fills from shop.json.
package io.swagger.client.model;

import java.util.List;

public class CreateProductReviewRequest {
    public String authorName;
    public String authorEmail;
    public List<ProductReviewPictureDto> pictures;
    public String locale;
    public String productId;
    public String productTitle;
    public String productHandle;
    public String productImageUrl;
    public String shopifyProductId;
    public String content;
    public Integer rating;
    public String title;

    public void a(String value) { authorName = value; }
    public void b(String value) { authorEmail = value; }
    public void c(List<ProductReviewPictureDto> value) { pictures = value; }
    public void d(String value) { locale = value; }
    public void e(String value) { productId = value; }
    public void f(String value) { productTitle = value; }
    public void g(String value) { productHandle = value; }
    public void h(String value) { productImageUrl = value; }
    public void i(String value) { shopifyProductId = value; }
    public void j(String value) { content = value; }
    public void k(Integer value) { rating = value; }
    public void l(String value) { title = value; }
}
