/*
 * Appends a variant's selection: id, title, sku and stock fields, both prices as amount with
 * currency code, the chosen option name/value pairs, and the image's id and url.
 */
package fragments;

import graph.GraphNode;

/** The fields read from each product variant: id, title, stock, prices, chosen options and image. */
public final class VariantNodeFragment implements GraphNode.VariantDefinition {
    public static final VariantNodeFragment INSTANCE = new VariantNodeFragment();

    @Override
    public void define(GraphNode.VariantFields variant) {
        variant.startField("id");
        variant.startField("title");
        variant.startField("sku");
        variant.startField("availableForSale");
        variant.startField("quantityAvailable");
        // Each field with subfields is followed at once by its braced append, so a startField and
        // its append must stay adjacent or the braces attach to the wrong field.
        variant.startField("price");
        variant.builder.append("{amount,currencyCode}");
        variant.startField("compareAtPrice");
        variant.builder.append("{amount,currencyCode}");
        variant.startField("selectedOptions");
        variant.builder.append("{name,value}");
        variant.startField("image");
        variant.builder.append("{id,url}");
    }
}
