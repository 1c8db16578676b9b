/*
 * Handles the shop metafield query's answer; no request object is kept. A missing shop returns "".
 * Otherwise the handler hears true with the metafield's "value".
 */
package app.shopify;

import graph.GraphNode;
import graphql.ResponseData;

/** Answer of AttributeQueryBuilder: the metafield's value (null when the shop has none) goes to the handler. */
public final class AttributeEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;

    public AttributeEmitter(ResultCallback handler) {
        super(null, "getShopMetafield");
        this.handler = handler;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        GraphNode.Shop shop = data.getShop();
        if (shop == null) {
            return "";
        }
        ResponseData metafield = (ResponseData) shop.get("metafield");
        // An absent metafield still counts as success and hands the handler null.
        handler.onComplete(true, metafield == null ? null : metafield.get("value"));
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
