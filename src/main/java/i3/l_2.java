package i3;

import app.shopify.ProductQuery;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;

/** node(id) of one product (the id the showcase page's bridge passes), with the app's product fields, as ProductQuery writes it. */
public final class l_2 implements GraphNode.GraphQLQuery {
    public final CheckoutIdWrapper productId;

    public l_2(CheckoutIdWrapper productId) {
        this.productId = productId;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        // Only the wrapped value goes to ProductQuery, which writes the whole query.
        new ProductQuery(productId.value).define(writer);
    }
}
