package selection;

import graph.GraphNode;

/** Selections several queries share. */
public final class SharedSelections {
    /**
     * Holds shared selections only and is not meant to be created.
     */
    private SharedSelections() {
    }

    /** On a node: an applied gift card's balance, amount used and last characters. */
    public static final GraphNode.NodeDefinition giftCards = new GraphNode.NodeDefinition() {
        @Override
        public void define(GraphNode.ChildAppender node) {
            node.startInlineFragment("AppliedGiftCard");
            // The closing brace ends the AppliedGiftCard fragment; each amount comes with its
            // currency code.
            node.builder.append("balance{amount,currencyCode},amountUsed{amount,currencyCode},lastCharacters}");
        }
    };
}
