/*
 * Builds cartCreate from a cart input that writes itself, and asks back the new cart's id and
 * checkout URL along with each user error's field and message.
 */
package cartops;

import graph.GraphNode;

/** cartCreate: a cart from the input's lines and buyer. */
public final class CartCreateMutation implements GraphNode.MutationDefinition {
    public final GraphNode.CartInput input;

    public CartCreateMutation(GraphNode.CartInput input) {
        this.input = input;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        m.startField("cartCreate");
        m.builder.append("(input:");
        input.appendTo(m.builder);
        m.builder.append("){cart{id,checkoutUrl},userErrors{field,message}}");
    }
}
