// Stand-in for a Klaviyo event payload (Product Viewed): keeps the product's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import model.Product;

public final class KlaviyoProduct {
    public final String id;
    public final String title;
    public final Double price;

    public KlaviyoProduct(Product product) {
        id = product.getId();
        title = product.getTitle();
        price = product.getPrice();
    }
}
