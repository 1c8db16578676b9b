// Stand-in for the Klaviyo "Added To Cart" payload builder: keeps the product's values and the ids it is given;
// EventPayloads.toJson turns its fields into properties.
package klaviyo;

import model.Product;

public final class CartEventBuilder {
    public final String productId;
    public final String title;
    public final Double price;
    public String itemId;
    public String contentId;

    public CartEventBuilder(Product product) {
        productId = product.getId();
        title = product.getTitle();
        price = product.getPrice();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
