/*
 * Writes the selection for a line item's variant: identity, title, sku, the stock flags, prices,
 * options, image and a summary of the owning product.
 */
package app.shopify;

import graph.GraphNode;

/** The variant of a checkout line item: what the basket shows and its stock. */
public final class LineItemVariantFields implements GraphNode.VariantDefinition {
    @Override
    public void define(GraphNode.VariantFields v) {
        v.startField("id");
        v.startField("title");
        v.startField("sku");
        v.startField("availableForSale");
        v.startField("quantityAvailable");
        // A field with subfields needs its own selection appended right after startField; price
        // and compareAtPrice each carry amount and currencyCode.
        v.startField("price");
        v.builder.append("{amount,currencyCode}");
        v.startField("compareAtPrice");
        v.builder.append("{amount,currencyCode}");
        v.startField("selectedOptions");
        v.builder.append("{name,value}");
        v.startField("image");
        v.builder.append("{id,url}");
        v.startField("product");
        v.builder.append("{id,handle,title,vendor,productType}");
    }
}
