package i3;

import app.shopify.ProductQueryBuilder;
import fragments.VariantNodeFragment;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

/** node(id) of one product variant, with its fields and its product's fields. */
public final class l_2 implements GraphNode.GraphQLQuery {
    public final CheckoutIdWrapper variantId;

    public l_2(CheckoutIdWrapper variantId) {
        this.variantId = variantId;
    }

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        writer.startField("node");
        writer.builder.append("(id:");
        GraphQlWriter.appendQuotedString(writer.builder, variantId.value);
        writer.builder.append("){");
        GraphNode.ChildAppender node = new GraphNode.ChildAppender(writer.builder);
        node.startInlineFragment("ProductVariant");
        GraphNode.VariantFields fields = new GraphNode.VariantFields(writer.builder);
        VariantNodeFragment.INSTANCE.define(fields);
        fields.startField("product");
        writer.builder.append('{');
        new ProductQueryBuilder().appendProductFields(new GraphNode.ProductFields(writer.builder));
        writer.builder.append("}}}");
    }
}
