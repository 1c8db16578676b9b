// Stand-in for the Klaviyo "Added To Cart" payload builder: keeps what it is given; EventPayloads.toJson turns its
// fields into properties.
package klaviyo;

public final class CartEventBuilder {
    public final Object product;
    public String itemId;
    public String contentId;

    public CartEventBuilder(Object product) {
        this.product = product;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
